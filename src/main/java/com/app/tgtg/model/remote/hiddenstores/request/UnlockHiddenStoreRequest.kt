/*
 * Request body carrying the code that unlocks hidden stores.
 */
package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreRequest(
    val code: String = "",
)
