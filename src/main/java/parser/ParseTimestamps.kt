package parser

import app.support.TypefaceHelper

/** The holiday dates of a stored holidays JSON text, as TypefaceHelper parses them. */
fun String.parseTimestamps(): ArrayList<Long> = TypefaceHelper.parseTimestamps(this)
