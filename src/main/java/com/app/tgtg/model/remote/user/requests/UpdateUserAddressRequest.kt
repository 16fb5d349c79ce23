/*
 * Wraps one UserAddress to update; by default it holds an address whose fields are all null.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserAddressRequest(
    val address: UserAddress = UserAddress(),
)
