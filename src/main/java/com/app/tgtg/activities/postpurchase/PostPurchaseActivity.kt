package com.app.tgtg.activities.postpurchase

import analytics.AnalyticsParam
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.postpurchase.consent.ConsentFlowViewModel
import app.postpurchase.consent.ConsentStep
import app.postpurchase.consent.collectPostPurchaseFlow
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.ExplanationUiState
import navigation.NavigationHost

/**
 * The steps after a purchase. Extras (through the view model's saved state): "IS_DONATION" opens
 * on the donation success screen, "IS_MANUFACTURE" ends at once. Each step ConsentFlowViewModel
 * emits is shown as its fragment; END closes the screen.
 */
class PostPurchaseActivity : BaseActivity(), NavigationHost {
    val viewModel: ConsentFlowViewModel by viewModels()

    private val mutableUiState = MutableStateFlow<ExplanationUiState>(ExplanationUiState.Explanation)
    override val uiState: StateFlow<ExplanationUiState> = mutableUiState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.postPurchaseContainer })
        // Collects before the first step is emitted: the steps are not replayed.
        lifecycleScope.launch { collectPostPurchaseFlow() }
        if (savedInstanceState == null && !viewModel.started) {
            viewModel.started = true
            if (intent.getBooleanExtra("IS_DONATION", false)) {
                show(DonationSuccessFragment())
            } else {
                viewModel.emitNextStep(true)
            }
        }
        setUpViews()
    }

    /** Shows [step]'s screen, or moves past a step that has none. */
    fun handlePostPurchaseStep(step: ConsentStep) {
        mutableUiState.value = ExplanationUiState.Explanation
        when (step) {
            ConsentStep.NOTIFICATION_EXPLANATION -> show(NotificationExplanationFragment())
            // The email explanation has no screen in this app; it passes on the answer it got.
            ConsentStep.EMAIL_EXPLANATION -> viewModel.emitNextStep(step.flag)
            ConsentStep.EMAIL_PROMPT -> show(EmailPromptFragment())
            ConsentStep.PHONE_EXPLANATION -> show(PhoneExplanationFragment())
            // Skipping the phone explanation skips the phone prompt too.
            ConsentStep.PHONE_PROMPT -> if (step.flag) show(PhonePromptFragment()) else viewModel.emitNextStep(false)
            ConsentStep.END -> {
                mutableUiState.value = ExplanationUiState.Cancel
                finish()
            }
        }
    }

    override fun navigateNext() {
        viewModel.emitNextStep(true)
    }

    override fun createProperties(param: AnalyticsParam): Map<AnalyticsParam, Any?> = mapOf(param to true)

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.postPurchaseContainer, fragment).commit()
    }
}
