page.typeNum = 0
[globalVar = GP:L = 1]
page.headTag := appendString(x)
[GLOBAL]
/*
 * A teaser box
 * @type lib.box COA
 */
lib.box.10 = TEXT
lib.unknown.foo = 1
