package com.app.tgtg.activities.postpurchase.email

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/** Asks after a purchase whether the receipt should go by email. */
class EmailPromptFragment : Fragment() {
    val viewModel: EmailPromptViewModel by viewModels()

    companion object {
        const val defaultValue = 0
    }
}
