/*
 * Packaging terms the backend can send, matched by constant name.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class PackagingOptions { BAG_ALLOWED, ADDITIONAL_CHARGES_MAY_APPLY, ADDITIONAL_CHARGES_MANDATED, MUST_BRING_PACKAGING }
