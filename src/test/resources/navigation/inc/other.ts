lib.source = COA
lib.source.10 = TEXT
