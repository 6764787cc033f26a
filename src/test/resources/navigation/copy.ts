lib.copy < lib.source
lib.broken < lib.nothing
<INCLUDE_TYPOSCRIPT: source="FILE:inc/other.ts">
<INCLUDE_TYPOSCRIPT: source="DIR:inc/more">
