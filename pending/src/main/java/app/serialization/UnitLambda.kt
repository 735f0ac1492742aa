/*
 * Supplies a builder block that adds nothing to a descriptor.
 */
package app.serialization

internal val UnitLambda: DescriptorBuilder.() -> Unit = {}
