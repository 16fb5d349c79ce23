/*
 * Shows a help answer as Compose content, then records a topic screen analytics event and sets the
 * toolbar title from the shared view model.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import tracking.AnalyticsEvent
import tracking.AnalyticsParam
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import fragments.BaseHelpFragment

class AnswerFragment : BaseHelpFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                Answer()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked only when the answer has a topic; the item type is null if the state or its
        // order is missing.
        viewModel.answer?.topic?.let { topic ->
            viewModel.analytics.track(
                AnalyticsEvent.SCREEN_HELPCENTER_TOPIC,
                hashMapOf(
                    AnalyticsParam.TOPIC to topic,
                    AnalyticsParam.ITEM_TYPE to
                        viewModel.state?.order?.orderTypeMappedToItemTypeForTracking(),
                ),
            )
        }
        // Without a help target the toolbar title is left unchanged.
        viewModel.helpTarget()?.let { setToolbarTitle(getString(it.titleRes)) }
    }
}
