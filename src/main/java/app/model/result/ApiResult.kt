package app.model.result

/** The outcome of an API call that failed: a parse error, an unknown error or an error answer. */
sealed class ApiResult

/** An error answer, with the message it carries. */
sealed class ApiError : ApiResult() {
    abstract val message: String?
}

typealias ErrorInfo = ApiError
