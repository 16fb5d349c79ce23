package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/** The state of a saved card. */
@Serializable
enum class CardStatus { ACTIVE, EXPIRED, INACTIVE }
