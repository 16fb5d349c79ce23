// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core): PaymentMethod,
// the payment method description the backend returns in its Adyen payload.
package com.adyen.checkout.components.core

import org.json.JSONObject

open class PaymentMethod(
    var type: String? = null,
    var name: String? = null,
    var brands: List<String>? = null,
) : ModelObject() {
    /** The raw JSON this method was read from, kept for components that need more fields. */
    var json: JSONObject = JSONObject()

    companion object {
        @JvmField
        val SERIALIZER: Serializer<PaymentMethod> = object : Serializer<PaymentMethod> {
            override fun serialize(modelObject: PaymentMethod): JSONObject = JSONObject(modelObject.json.toString()).apply {
                putOpt("type", modelObject.type)
                putOpt("name", modelObject.name)
            }

            override fun deserialize(jsonObject: JSONObject): PaymentMethod =
                PaymentMethod(
                    jsonObject.optString("type").ifEmpty { null },
                    jsonObject.optString("name").ifEmpty { null },
                    jsonObject.optJSONArray("brands")?.let { a -> (0 until a.length()).map { a.getString(it) } },
                ).also { it.json = jsonObject }
        }
    }
}
