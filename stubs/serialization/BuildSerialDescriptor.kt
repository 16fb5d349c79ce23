// Stand-in for kotlinx.serialization.descriptors.buildSerialDescriptor under the package the code calls.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serialization

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Forwards to the library function, but takes type parameters as an array rather than a vararg.
 */
fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    typeParameters: Array<SerialDescriptor>,
    builder: (ClassSerialDescriptorBuilder) -> Unit,
): SerialDescriptor =
    kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
