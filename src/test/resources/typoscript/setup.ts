# Page setup
/* Block
   comment */
<INCLUDE_TYPOSCRIPT: source="FILE:EXT:site/Configuration/TypoScript/lib.ts">
page = PAGE
page {
	typeNum = 0
	10 < lib.content
	20 =< lib.footer
	30 >
	wrap (
		<div>|</div>
	)
	bodyTag := appendString(<body>)
}
[globalVar = TSFE:id = 1]
page.config.no_cache = 1
[ELSE]
page.config.no_cache = 0
[END]
