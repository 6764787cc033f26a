config.debug = 1
