package callbacks

/** A picked date, as epoch millis of the picked day. */
fun interface OnDateSelectedListener {
    fun onDateSelected(date: Long)
}
