lib.teaser = COA
lib.teaser.10 = TEXT
