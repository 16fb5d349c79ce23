/*
 * Paging for one bucket: page defaults to 0 and size to 50.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketPaging(
    val page: Int = 0,
    val size: Int = 50,
)
