package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** The answer to aborting an order that was created but not paid. */
@Serializable
enum class AbortState { SUCCESS, ALREADY_ABORTED, CANNOT_ABORT_PAID_ORDER, FAILED, UNKNOWN }
