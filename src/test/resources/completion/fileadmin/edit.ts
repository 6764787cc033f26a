page.ty
lib.teaser.
lib.nothing.
x < lib.
x = 
y := 
<INCLUDE_TYPOSCRIPT: source="FILE:">
<INCLUDE_TYPOSCRIPT: source="DIR:">
# @type lib.
