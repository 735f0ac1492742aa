package app.model.result

/** 파싱 예외가 발생한 경우 */
data class ParseError(val throwable: Throwable) : ApiResult()
