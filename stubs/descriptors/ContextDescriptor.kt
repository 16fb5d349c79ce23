// Stand-in for kotlinx.serialization's private ContextDescriptor: the descriptor that
// SerialDescriptor.withContext(baseClass), an internal function, gives.
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)

package descriptors

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

class ContextDescriptor(
    private val original: SerialDescriptor,
    val baseClass: KClass<*>,
) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${baseClass.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is ContextDescriptor && other.original == original && other.baseClass == baseClass

    override fun hashCode(): Int = 31 * baseClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $baseClass, original: $original)"
}
