package app.purchase;

public enum DecimalFormatMode {
    NUMBER_DECIMAL,
    NOT_NUMBER_DECIMAL;

    /**
     * Shared listener instance, created once when the enum class loads.
     */
    public static final PlaceholderListener instance = new PlaceholderListener();
}
