/*
 * Describes a serial type from the contents of a DescriptorBuilder, copying element names,
 * descriptors, annotations and optional flags into arrays read by element position. A
 * name-to-position map serves name lookups. Equality checks the serial name, the type parameter
 * descriptors by content, the element count, and each element descriptor's serial name and kind.
 * The hash code is computed once, on first use.
 */
package app.serialization

public class PluginDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    private val elementCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor, CachedNames {
    // 1. Properties
    override val annotations: List<Annotation> = builder.annotations

    /**
     * Built as a hash set, so repeated element names collapse into one entry.
     */
    override val serialNames: Set<String> = builder.elementNames.toHashSet()

    @JvmField
    public val elementNameArray: Array<String> = builder.elementNames.toTypedArray()

    @JvmField
    @Suppress("NOTHING_TO_INLINE")
    public val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toTypedArray()

    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    private val elementOptional: BooleanArray = builder.elementOptional.toBooleanArray()

    /**
     * If a name repeats, toMap keeps the last position: names [a, b, a] map a to 2.
     */
    private val indices: Map<String, Int> = elementNameArray.withIndex().map { it.value to it.index }.toMap()

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    override fun getElementName(index: Int): String = elementNameArray[index]

    // -3 when no element has the given name
    override fun getElementIndex(name: String): Int = indices[name] ?: -3

    @Suppress("NOTHING_TO_INLINE")
    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    @Suppress("NOTHING_TO_INLINE")
    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    /**
     * Used only in equals, where the lists must match element by element.
     */
    private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toTypedArray()

    /**
     * Reports the constructor's count rather than any array's length, and equals and toString both
     * loop up to it.
     */
    override val elementsCount: Int
        get() = elementCount

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginDescriptor) return false
        if (serialName != other.serialName) return false

        // Comparing content of type parameters
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false

        if (elementsCount != other.elementsCount) return false

        // Element names, annotations and optional flags take no part, so descriptors differing
        // only in those are equal.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    /**
     * Kotlin's default lazy is synchronized, so computeHashCode runs once and later calls reuse
     * its result.
     */
    private val hashCodeValue: Int by lazy { computeHashCode(this) }

    override fun hashCode(): Int = hashCodeValue

    /**
     * For serial name Point with elements x and y this gives Point(x, y).
     */
    override fun toString(): String =
        (0 until elementCount).joinToString(prefix = "$serialName(", separator = ", ", postfix = ")") {
            getElementName(it)
        }
}
