package collectionutil

import app.support.TypefaceHelper

/**
 * The stored holidays (the holiday API's JSON text, AccountRepository.currencies()) as a list of
 * day timestamps, the list the fixed-cost posting skips (DateUtils.resolveDayOff).
 */
fun toArrayList(holidaysJson: String): ArrayList<Long> = TypefaceHelper.parseTimestamps(holidaysJson)
