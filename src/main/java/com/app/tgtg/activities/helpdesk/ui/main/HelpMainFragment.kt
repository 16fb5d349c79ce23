/*
 * Shows the help center's first page as three rows. Each row is a destination that the view
 * model's navigator builds for the order in the help center's state, which may be null. Tapping a
 * row passes that destination to navigateTo, and the toolbar shows the help center title.
 */
package com.app.tgtg.activities.helpdesk.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.common.HelpEntries
import fragments.BaseHelpFragment

/** The help center's first page: its sections. */
class HelpMainFragment : BaseHelpFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val navigator = viewModel.navigator
                val order = viewModel.state?.order
                val destinations = listOf(navigator.toOrderHelp(order), navigator.toHowTgtgWorks(order), navigator.toJoinTgtg(order))
                // Every destination must carry a target, since the !! throws for one without it.
                HelpEntries(destinations.map { stringResource(it.target!!.titleRes) }) { viewModel.navigateTo(destinations[it]) }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.help_center_title))
    }
}
