package app.model.result

/** 예기치 못한 예외가 발생한 경우 */
data class Unknown(val throwable: Throwable) : ApiResult()
