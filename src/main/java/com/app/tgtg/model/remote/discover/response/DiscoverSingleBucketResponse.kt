/*
 * Wraps one bucket, defaulting to an empty Bucket when absent.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverSingleBucketResponse(
    val bucket: Bucket = Bucket(),
)
