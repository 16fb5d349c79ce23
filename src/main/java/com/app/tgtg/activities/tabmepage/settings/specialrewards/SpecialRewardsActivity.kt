package com.app.tgtg.activities.tabmepage.settings.specialrewards

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.rewards.ui.SpecialRewardCardContent
import app.torlania.RewardSelectAction
import app.torlania.TorlaNiaClickAction
import app.torlania.TorlaNiaViewModel
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.coroutines.launch
import standin.ui.LayoutKind
import standin.ui.LayoutPolicy
import standin.ui.NodeKind
import standin.ui.StandInState
import standin.ui.UiHost
import standin.ui.UiNode

/**
 * The user's special rewards, one card each. Tapping a card selects the reward and opens it; an
 * open card offers to claim the reward.
 */
class SpecialRewardsActivity : BaseActivity() {
    val viewModel: TorlaNiaViewModel by viewModels()

    /**
     * Open state per reward id, kept across redraws so a card stays open. It is cleared after a
     * claim so refetched cards start closed.
     */
    private val expanded = HashMap<String, StandInState<Boolean>>()
    /**
     * One pending state shared by every card.
     */
    private val pending = StandInState(false)
    private val labelAlpha = T.U0_2(1f)
    private val loadingAnimation = X3.p_2()
    /**
     * Tells claim loading apart from list loading. While true, the full-screen loading view stays
     * hidden.
     */
    private var claiming = false
    private lateinit var host: UiHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_rewards)
        val back = TorlaNiaClickAction(this, 0)
        requireViewById<View>(R.id.rewards_back_button).setOnClickListener { back() }
        // compose() redraws by calling cards with the host's composer.
        host = UiHost(requireViewById<ViewGroup>(R.id.rewards_container)) { composer -> cards(composer) }

        // The three collectors run only while STARTED and restart each time the activity starts
        // again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.rewards.collect { response ->
                        host.compose()
                        // A null response, meaning nothing loaded yet, keeps the empty view
                        // hidden. Only a loaded empty list shows it.
                        val empty = response != null && response.rewards.isEmpty()
                        requireViewById<View>(R.id.rewards_empty).visibility = if (empty) View.VISIBLE else View.GONE
                    }
                }
                launch {
                    viewModel.isLoading.collect { loading ->
                        requireViewById<View>(R.id.rewards_loading).visibility =
                            if (loading && !claiming) View.VISIBLE else View.GONE
                        // After claim sets claiming, the first emission with loading false clears
                        // claiming and pending, and gives labelAlpha 1f again.
                        if (!loading && claiming) {
                            claiming = false
                            pending.setValue(false)
                            labelAlpha.i(1f)
                        }
                    }
                }
                launch {
                    // Each success refetches the list, and the rewards collector then redraws the
                    // cards.
                    viewModel.claimSuccess.collect {
                        Toast.makeText(this@SpecialRewardsActivity, R.string.special_rewards_claimed, Toast.LENGTH_SHORT).show()
                        expanded.clear()
                        viewModel.fetchRewards()
                    }
                }
            }
        }
        // Fetches once per creation. The collectors pick up the result once started.
        viewModel.fetchRewards()
    }

    /** One card per reward; a tap on a card selects its reward. */
    private fun cards(composer: T.r_2) {
        // A null response gives no cards.
        val rewards = viewModel.rewards.value?.rewards.orEmpty()
        for (reward in rewards) {
            // The first time an id is seen, its card starts closed.
            val open = expanded.getOrPut(reward.id) { StandInState(false) }
            // The bridge wraps the same state object that the card content gets, so a select and
            // the content see one value.
            val select = RewardSelectAction(this, BooleanStateBridge(open), 0)
            val card = UiNode(NodeKind.BUTTON).also {
                it.policy = LayoutPolicy(LayoutKind.COLUMN, null)
                // Captures this loop's reward, so each card selects its own.
                it.onClick = { select(reward) }
            }
            composer.within(card) {
                SpecialRewardCardContent(
                    reward,
                    open,
                    viewModel,
                    pending,
                    lifecycleScope,
                    { claim(reward) },
                    labelAlpha,
                    loadingAnimation,
                ).invoke(F.u_2.Instance, composer, 0)
            }
        }
    }

    /**
     * Sets the selected reward and marks claiming and pending before dispatching, so the loading
     * that follows counts as claim loading.
     */
    private fun claim(reward: SpecialReward) {
        viewModel.selectedReward = reward
        claiming = true
        pending.setValue(true)
        TorlaNiaClickAction(this, 2).invoke()
    }

    /** A stand-in state seen as a Compose MutableState<Boolean>. */
    private class BooleanStateBridge(private val state: T.h0_2) : MutableState<Boolean> {
        /**
         * Reads and writes the wrapped object each time and keeps no copy of its own, so changes
         * made on either side show on both.
         */
        override var value: Boolean
            get() = state.value as Boolean
            set(value) {
                state.value = value
            }

        override fun component1(): Boolean = value

        /**
         * Allows destructuring into value and setter, as with other Compose MutableState objects.
         */
        override fun component2(): (Boolean) -> Unit = { value = it }
    }
}
