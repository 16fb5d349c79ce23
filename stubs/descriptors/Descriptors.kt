// Stand-in for a kotlinx.serialization internal under a minified name: PolymorphicSerializer is the
// descriptor that SerialDescriptor.withContext(baseClass) (the internal ContextDescriptor) gives.
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)

package descriptors

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

class PolymorphicSerializer(
    private val original: SerialDescriptor,
    val baseClass: KClass<*>,
) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${baseClass.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is PolymorphicSerializer && other.original == original && other.baseClass == baseClass

    override fun hashCode(): Int = 31 * baseClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $baseClass, original: $original)"
}
