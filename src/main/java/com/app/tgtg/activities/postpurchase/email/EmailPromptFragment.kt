/*
 * Shows one skip button whose tap goes through ActionDispatcher, and in onCreate waits for the
 * view model's first answer before dispatching again. The callback it exposes as a
 * NavigationHolder moves the host's steps on only when the activity is a NavigationHost.
 */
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
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.NavigationHolder
import navigation.NavigationHost

/**
 * Asks after a purchase whether the receipt should go by email. Once answered, it moves the
 * post-purchase steps on when its activity is a NavigationHost.
 */
class EmailPromptFragment : Fragment(), NavigationHolder {
    val viewModel: EmailPromptViewModel by viewModels()

    /**
     * The safe cast makes the call do nothing when the fragment has no activity or the activity is
     * not a NavigationHost.
     */
    override val callback: () -> Unit = { (activity as? NavigationHost)?.navigateNext() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // first() suspends until submit sets a non-null value. A recreated fragment whose view
        // model already holds an answer dispatches at once, because the StateFlow keeps its value.
        lifecycleScope.launch {
            viewModel.submitted.filterNotNull().first()
            ActionDispatcher(this@EmailPromptFragment, 21).invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.skip_string)
            setOnClickListener { ActionDispatcher(this@EmailPromptFragment, 5).invoke() }
        }
}
