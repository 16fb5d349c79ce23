/*
 * Tests SpecialRewardsActivity against AppHost's seeded rewards: loading and leaving, selecting a
 * reward, claiming one, and the composed reward card. host is created in open or directly in rw4,
 * and tearDown stops it.
 */
package jobs.misc

import android.os.SystemClock
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import androidx.lifecycle.lifecycleScope
import app.rewards.ui.SpecialRewardCardContent
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import host.AppHost
import standin.ui.StandInState
import standin.ui.UiHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsJobsTest {
    private lateinit var host: AppHost

    @After fun tearDown() = host.stop()

    private fun open(): SpecialRewardsActivity {
        host = AppHost()
        return host.launch(SpecialRewardsActivity::class.java)
    }

    @Test
    fun rw1_rewardsScreenLoadsAndLeaves() {
        val activity = open()
        val texts = host.texts(activity)
        assertTrue(texts.containsAll(listOf("Show this reward at the counter.", "A slice of cake", "A loaf of bread")))
        // The seeded rewards and their instruction text must be shown with loading already
        // finished.
        assertFalse(activity.viewModel.isLoading.value)
        host.click(activity, "rewards_back_button")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rw2_selectRewardOpensItsCard() {
        val activity = open()
        // "Claim reward" appears only after a reward is selected, and the selection must be the
        // clicked reward's id.
        assertFalse("Claim reward" in host.texts(activity))
        host.click(activity, "A slice of cake")
        assertEquals("reward-cake", activity.viewModel.selectedRewardFlow.value?.id)
        assertTrue("Claim reward" in host.texts(activity))
    }

    @Test
    fun rw3_claimRewardRedeemsIt() {
        val activity = open()
        host.click(activity, "A loaf of bread")
        // The first claim straight after selecting gives no toast and leaves the button; after the
        // instruction text is clicked, a second claim shows the toast.
        host.click(activity, "Claim reward")
        assertEquals(null, host.toast())
        assertTrue("Claim reward" in host.texts(activity))
        host.click(activity, "Show this reward at the counter.")
        host.click(activity, "Claim reward")
        assertEquals("Your reward was claimed.", host.toast())
        // Two rewards must then show a "Requested, expiry date" status.
        assertEquals(2, host.texts(activity).count { it.startsWith("Requested, expiry date") })
    }

    @Test
    fun rw4_rewardCardShowsStatusAndAction() {
        host = AppHost()
        // SystemClock is aligned with the wall clock before launch, and the screen is then
        // expected to show an "Expires soon: " label.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val activity = host.launch(SpecialRewardsActivity::class.java)
        assertTrue(host.texts(activity).any { it.startsWith("Expires soon: ") })
        // The second seeded reward, which the test treats as the cake.
        val cake = activity.viewModel.rewards.value!!.rewards[1]
        // Composes SpecialRewardCardContent into rewards_container through UiHost with both states
        // true; the remaining arguments are passed as they stand.
        fun card(reward: SpecialReward) = UiHost(activity.requireViewById(R.id.rewards_container)) { composer ->
            SpecialRewardCardContent(reward, StandInState(true), activity.viewModel, StandInState(true), activity.lifecycleScope, {}, T.U0_2(1f), X3.p_2())
                .invoke(F.u_2.Instance, composer, 0)
        }.compose()
        card(cake)
        val texts = host.texts(activity)
        // With these states the card must show the claiming text and no claim button.
        assertTrue("Claiming your reward…" in texts && "Claim reward" !in texts)
        // A copy with status "EXPIRED" must make composition throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { card(cake.copy(status = "EXPIRED")) }
    }
}
