page = PAGE
page {
	10 = TEXT
	10 {
		value = x
	}
	typeNum = 0
}
lib.teaser < page.10
lib.teaser.wrap = <b>|</b>
[globalVar = TSFE:id = 1 && globalVar = LIT:1 = 1]
page.20 = TEXT
[END]
