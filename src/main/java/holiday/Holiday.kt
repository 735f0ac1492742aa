package holiday

/**
 * A holiday read from the holiday JSON: its name and its day as epoch millis.
 */
data class Holiday(val name: String, val date: Long)
