// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core): the JSON model base
// and its Serializer. Only the members the app calls.
package com.adyen.checkout.components.core

import org.json.JSONObject

abstract class ModelObject {
    interface Serializer<T : ModelObject> {
        fun serialize(modelObject: T): JSONObject
        fun deserialize(jsonObject: JSONObject): T
    }
}
