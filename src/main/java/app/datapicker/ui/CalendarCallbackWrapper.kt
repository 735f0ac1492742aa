package app.datapicker.ui

import java.util.Calendar
import app.util.toCalendar

// Passes a picked value on to the callback; any type other than 0 and 1 receives epoch millis
class CalendarCallbackWrapper(
  val type: Int,
  val callback: (Any) -> Unit
) : (Any?) -> Unit {
  /**
   * The casts are unchecked until here; a null or mismatched v throws.
   */
  override fun invoke(v: Any?) {
    when (this.type) {
      0 -> {
        callback.invoke(v as Calendar)
      }
      1 -> {
        callback.invoke(v as String)
      }
      else -> {
        callback.invoke((v as Long).toCalendar())
      }
    }
  }
}
