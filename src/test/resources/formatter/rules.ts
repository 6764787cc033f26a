lib.e{
}
{$x}.y=1
lib.g=<.e
lib.h<  .e
[ tree.level=1 ]&&[globalVar = TSFE:id = 1]
lib.i = 1
[ else ]
[END]
