package app.purchase

object AppConstants {
    /**
     * Units for AppUtils.formatFileSize, one step per division by 1024 starting from bytes.
     */
    @JvmField
    val fileSizeUnits = arrayOf("B", "KB", "MB", "GB", "TB")
}
