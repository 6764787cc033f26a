page = PAGE
page.10 = TEXT
