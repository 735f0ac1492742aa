package app.model.result

/** 에러 코드, 메시지, 에러 본문을 담은 에러 */
data class Custom(
    val code: Int?,
    override val message: String?,
    val errorBody: String?
) : ApiError()
