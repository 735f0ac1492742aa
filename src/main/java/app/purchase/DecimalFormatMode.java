package app.purchase;

/**
 * Two-valued switch between the NUMBER_DECIMAL and NOT_NUMBER_DECIMAL modes.
 */
public enum DecimalFormatMode {
    NUMBER_DECIMAL,
    NOT_NUMBER_DECIMAL
}
