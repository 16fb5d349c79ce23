/*
 * Shows the current section's topics through the shared HelpTopics list, with no header, and
 * titles the toolbar after the view model's help target.
 */
package com.app.tgtg.activities.helpdesk.ui.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.activities.helpdesk.ui.common.HelpTopics
import fragments.BaseHelpFragment

/** The topics of one help section. */
class CategoriesFragment : BaseHelpFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { HelpTopics() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no help target the toolbar title is left as it was.
        viewModel.helpTarget()?.let { setToolbarTitle(getString(it.titleRes)) }
    }
}
