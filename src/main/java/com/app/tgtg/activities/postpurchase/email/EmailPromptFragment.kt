package com.app.tgtg.activities.postpurchase.email

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.items.discover.ActionDispatcher
import com.app.tgtg.R
import androidx.fragment.app.viewModels

/** Asks after a purchase whether the receipt should go by email. */
class EmailPromptFragment : Fragment() {
    val viewModel: EmailPromptViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.skip_string)
            setOnClickListener { ActionDispatcher(this@EmailPromptFragment, 5).invoke() }
        }

    companion object {
        const val defaultValue = 0
    }
}
