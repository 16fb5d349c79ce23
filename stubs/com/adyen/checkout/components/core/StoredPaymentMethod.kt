// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core): StoredPaymentMethod,
// a card the shopper saved earlier.
package com.adyen.checkout.components.core

import org.json.JSONObject

class StoredPaymentMethod(
    var id: String? = null,
    var type: String? = null,
    var name: String? = null,
    var brand: String? = null,
    var lastFour: String? = null,
    var expiryMonth: String? = null,
    var expiryYear: String? = null,
) : ModelObject() {
    /**
     * Only these seven string fields are read and written in this stub; Adyen's
     * StoredPaymentMethod also carries fields such as holderName and supportedShopperInteractions,
     * which are dropped here.
     */
    companion object {
        @JvmField
        val SERIALIZER: Serializer<StoredPaymentMethod> = object : Serializer<StoredPaymentMethod> {
            override fun serialize(modelObject: StoredPaymentMethod): JSONObject = JSONObject().apply {
                putOpt("id", modelObject.id)
                putOpt("type", modelObject.type)
                putOpt("name", modelObject.name)
                putOpt("brand", modelObject.brand)
                putOpt("lastFour", modelObject.lastFour)
                putOpt("expiryMonth", modelObject.expiryMonth)
                putOpt("expiryYear", modelObject.expiryYear)
            }

            override fun deserialize(jsonObject: JSONObject): StoredPaymentMethod = StoredPaymentMethod(
                jsonObject.optString("id").ifEmpty { null },
                jsonObject.optString("type").ifEmpty { null },
                jsonObject.optString("name").ifEmpty { null },
                jsonObject.optString("brand").ifEmpty { null },
                jsonObject.optString("lastFour").ifEmpty { null },
                jsonObject.optString("expiryMonth").ifEmpty { null },
                jsonObject.optString("expiryYear").ifEmpty { null },
            )
        }
    }
}
