package handlers

import com.app.tgtg.model.remote.item.response.BasicItem

/** Told which item was clicked. */
typealias ItemClickListener = (BasicItem) -> Unit
