/*
 * The address a reverse lookup returns, null when none is sent.
 */
package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

@Serializable
data class ReverseLookupResponse(
    val address: com.app.tgtg.model.remote.item.Address? = null,
)
