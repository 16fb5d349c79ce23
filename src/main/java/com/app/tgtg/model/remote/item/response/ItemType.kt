/*
 * The kinds of item the backend names; BasicItem defaults to MAGIC_BAG.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class ItemType { MAGIC_BAG, MANUFACTURER, PLANTS, RESTAURANT, CHARITY, FLASH_SALES, UNKNOWN }
