/*
 * Three layout size values, ordered COMPACT, MEDIUM, EXPANDED by declaration.
 */
package app.purchase;

public enum LayoutSize {
    COMPACT,
    MEDIUM,
    EXPANDED
}
