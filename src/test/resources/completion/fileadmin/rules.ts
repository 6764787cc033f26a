lib.gone = TEXT
lib.gone >
[globalVar = GP:L = 1]
lib.cond = TEXT
lib.teaser >
[GLOBAL]
lib.rel {
	a = TEXT
	b < .a
}
# @type lib.anno COA
lib.anno.x = 1
lib.rel.
lib.
