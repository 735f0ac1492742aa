package parsing

import app.support.TypefaceHelper

/** "1,234" gives 1234 and "12.50" gives 1250; an empty string gives 0 (TypefaceHelper.parseGroupedLong). */
fun String.parseGroupedLong(): Long = TypefaceHelper.parseGroupedLong(this)
