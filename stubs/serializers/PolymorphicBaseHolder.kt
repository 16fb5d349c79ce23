// Stand-in for kotlinx.serialization.PolymorphicSerializer under a minified name: the holder of
// the base class whose open polymorphic descriptor is built.
package serializers

import kotlin.reflect.KClass

open class PolymorphicBaseHolder<T>(val baseClass: KClass<*>)
