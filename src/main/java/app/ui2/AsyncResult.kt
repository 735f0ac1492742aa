package app.ui2

/** A loaded value or an error: SuccessResult or ErrorResult. */
sealed class AsyncResult<out T>
