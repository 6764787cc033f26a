shop.box.
shop.box.30 = TEXT
