/*
 * Shows the current section's topics under a header about the order in the help center's state,
 * and titles the toolbar for order help.
 */
package com.app.tgtg.activities.helpdesk.ui.orderhelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.common.HelpTopics
import fragments.BaseHelpFragment

/** Help with the order in the help center's state: the order and its topics. */
class OrderHelpFragment : BaseHelpFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val order = viewModel.state?.order
                // The header puts the store name and branch and the order label on separate lines;
                // a null store name leaves only the label, and no order means no header.
                HelpTopics(order?.let { listOfNotNull(it.storeNameAndBranch, getString(R.string.help_order_label, it.orderId)).joinToString("\n") })
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.help_order_help))
    }
}
