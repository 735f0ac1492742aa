package common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** A serializer of lists of the element serializer's type (kotlinx ListSerializer). */
fun <T> listSerializer(element: KSerializer<T>): KSerializer<List<T>> = ListSerializer(element)
