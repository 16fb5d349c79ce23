/*
 * Holds a store's details as the backend sends them in JSON.
 */
package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys still decode: storeId falls back to an empty string
 * and both pictures to an empty Picture, while the rest stay null.
 */
@Serializable
data class StoreInformation(
    @SerialName("store_id") val storeId: String = "",
    @SerialName("store_name") val storeName: String? = null,
    val branch: String? = null,
    @SerialName("store_name_and_branch") val storeNameAndBranch: String? = null,
    val description: String? = null,
    @SerialName("logo_picture") val logoPicture: Picture = Picture(),
    @SerialName("cover_picture") val coverPicture: Picture = Picture(),
    @SerialName("store_location") val storeLocation: StoreLocation? = null,
    @SerialName("we_care") val weCare: Boolean? = null,
    @SerialName("delivery_method") val deliveryMethod: String? = null,
    val website: String? = null,
)
