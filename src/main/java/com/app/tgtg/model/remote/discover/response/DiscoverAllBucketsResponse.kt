/*
 * Wraps the list of buckets, which is empty when the key is absent.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsResponse(
    val buckets: List<Bucket> = emptyList(),
)
