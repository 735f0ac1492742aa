// Library singleton R8 merged into DecimalFormatMode: the PlaceholderListener (J5.i) instance used by the JSON tree encoder copies in app.sync.core (kotlinx.serialization internals).
package app.purchase;

public final class DecimalFormatModeLibraryParts {

    /**
     * Shared listener instance, created once when the enum class loads.
     */
    public static final PlaceholderListener instance = new PlaceholderListener();
}
