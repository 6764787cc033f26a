page {
	10 = TEXT
}
lib.x = M
