package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** What an item offers: its id, name, pictures, price and pickup details. */
@Serializable
open class BasicItemInformation(
    @SerialName("item_id") val itemId: String = "",
    val name: String? = null,
    val description: String? = null,
    @SerialName("cover_picture") val coverPicture: Picture = Picture(),
    @SerialName("logo_picture") val logoPicture: Picture = Picture(),
    @SerialName("item_price") val displayPrice: Price? = null,
    @SerialName("allergens_info") val allergensInfo: String? = null,
    @SerialName("packaging_option") val packagingOption: PackagingOptions? = null,
    @SerialName("manufacturer_information") val manufacturerInformation: ManufacturerInformation? = null,
)

/** The information of a surprise bag, whose price may have become dynamic since it was listed. */
@Serializable
class MagicBagItemInformation(
    @SerialName("price_recently_became_dynamic") val priceRecentlyBecameDynamic: Boolean? = null,
) : BasicItemInformation()

@Serializable
data class ManufacturerInformation(
    @SerialName("estimated_delivery") val estimatedDelivery: String? = null,
)

/**
 * Items arrive as surprise-bag information, a superset of the basic fields, so that the
 * dynamic-price flag is kept; an information written back keeps its own class.
 */
object ItemInformationSerializer : KSerializer<BasicItemInformation> {
    override val descriptor = MagicBagItemInformation.serializer().descriptor

    override fun serialize(encoder: Encoder, value: BasicItemInformation) =
        if (value is MagicBagItemInformation) encoder.encodeSerializableValue(MagicBagItemInformation.serializer(), value)
        else encoder.encodeSerializableValue(BasicItemInformation.serializer(), value)

    override fun deserialize(decoder: Decoder): BasicItemInformation =
        decoder.decodeSerializableValue(MagicBagItemInformation.serializer())
}
