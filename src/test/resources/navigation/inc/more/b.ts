config.no_cache = 1
