page = PAGE
page {
    10 = TEXT
    10.value = Hello
    # the second one
    20 = TEXT
    20 {
        value = World
        wrap = <p>|</p>
    }
}

lib.b = TEXT
lib.a < lib.b
lib.c =< lib.b
lib.d >
[globalVar = TSFE:id = 1]
page.20.value = One
[ELSE]
page.20.value = Two
[END]

lib.x = 1
