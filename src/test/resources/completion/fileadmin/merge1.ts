shop.box.
shop.box.20 = TEXT
shop.box.
