// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:components-core): the payment
// actions (3DS2, redirect, QR code, await...) the backend returns for a pending payment.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.components.core.ModelObject
import org.json.JSONObject

open class Action(
    var type: String? = null,
    var paymentData: String? = null,
    var paymentMethodType: String? = null,
) : ModelObject() {
    var url: String? = null

    companion object {
        const val TYPE_REDIRECT = "redirect"
        const val TYPE_THREEDS2 = "threeDS2"
        const val TYPE_QR_CODE = "qrCode"
        const val TYPE_AWAIT = "await"

        /** Reads any action; the result is of the subclass its "type" names. */
        @JvmField
        val SERIALIZER: Serializer<Action> = object : Serializer<Action> {
            override fun serialize(modelObject: Action): JSONObject = modelObject.toJson()
            // Only threeDS2 and qrCode get their own subclass in this stub. Redirect, await and
            // any other or missing type come back as a plain Action, whereas Adyen's serializer
            // returns subclasses such as RedirectAction and AwaitAction and throws for a type it
            // does not know.
            override fun deserialize(jsonObject: JSONObject): Action = when (jsonObject.optString("type")) {
                TYPE_THREEDS2 -> Threeds2Action.SERIALIZER.deserialize(jsonObject)
                TYPE_QR_CODE -> QrCodeAction.SERIALIZER.deserialize(jsonObject)
                else -> Action().also { it.readFrom(jsonObject) }
            }
        }
    }

    internal fun readFrom(json: JSONObject) {
        type = json.optString("type").ifEmpty { null }
        paymentData = json.optString("paymentData").ifEmpty { null }
        paymentMethodType = json.optString("paymentMethodType").ifEmpty { null }
        url = json.optString("url").ifEmpty { null }
    }

    internal fun toJson(): JSONObject = JSONObject().apply {
        putOpt("type", type)
        putOpt("paymentData", paymentData)
        putOpt("paymentMethodType", paymentMethodType)
        putOpt("url", url)
    }
}

class Threeds2Action : Action() {
    var token: String? = null
    var subtype: String? = null

    companion object {
        @JvmField
        val SERIALIZER: Serializer<Threeds2Action> = object : Serializer<Threeds2Action> {
            override fun serialize(modelObject: Threeds2Action): JSONObject =
                modelObject.toJson().apply { putOpt("token", modelObject.token); putOpt("subtype", modelObject.subtype) }
            override fun deserialize(jsonObject: JSONObject): Threeds2Action = Threeds2Action().also {
                it.readFrom(jsonObject)
                it.token = jsonObject.optString("token").ifEmpty { null }
                it.subtype = jsonObject.optString("subtype").ifEmpty { null }
            }
        }
    }
}

class QrCodeAction : Action() {
    var qrCodeData: String? = null

    companion object {
        @JvmField
        val SERIALIZER: Serializer<QrCodeAction> = object : Serializer<QrCodeAction> {
            override fun serialize(modelObject: QrCodeAction): JSONObject =
                modelObject.toJson().apply { putOpt("qrCodeData", modelObject.qrCodeData) }
            override fun deserialize(jsonObject: JSONObject): QrCodeAction = QrCodeAction().also {
                it.readFrom(jsonObject)
                it.qrCodeData = jsonObject.optString("qrCodeData").ifEmpty { null }
            }
        }
    }
}
