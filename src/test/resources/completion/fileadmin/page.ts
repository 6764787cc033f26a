page = PAGE
page {
	10 < lib.teaser
	10.
}
