page {
	10
