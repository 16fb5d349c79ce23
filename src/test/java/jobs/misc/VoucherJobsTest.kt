/*
 * Tests the voucher list activity and a Compose scale animation. The helper views flattens the
 * view tree and label picks a TextView by text prefix, so the tests can read colours and texts
 * straight from the window. vc1 and vc2 each build their own AppHost and stop it in finally. vc3
 * runs ConditionalScaleAnimation directly under a fake frame clock, so the animation's duration
 * can be measured in virtual time.
 */
package jobs.misc

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import app.voucher.ui.ConditionalScaleAnimation
import com.app.tgtg.activities.tabmepage.vouchers.VoucherListActivity
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ui.StandInState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class VoucherJobsTest {
    /**
     * Depth-first and pre-order: each parent comes before its children, and non-ViewGroup views
     * end the recursion.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * first() throws NoSuchElementException when no TextView text starts with the prefix.
     */
    private fun label(activity: Activity, text: String) = views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.startsWith(text) }

    @Test
    fun vc1_voucherCardsFromBackend() {
        val host = AppHost()
        try {
            val activity = host.launch(VoucherListActivity::class.java)
            assertTrue(host.texts(activity).containsAll(listOf("Welcome voucher", "€2.50")))
            assertTrue(views(activity.window.decorView).any { it is ImageView })
            val dateLine = label(activity, "Valid until")
            val before = dateLine.currentTextColor
            host.click(activity, "Welcome voucher")
            assertEquals("voucher-welcome", activity.viewModel.selected.value?.id)
            // Selecting a voucher sets the view model's selection and changes the colour of its
            // "Valid until" line.
            assertNotEquals(before, label(activity, "Valid until").currentTextColor)
            host.click(activity, "Used")
            val texts = host.texts(activity)
            // The Used tab replaces the active vouchers with used and expired ones. No "Used on"
            // or "Expired on" line is rendered for them.
            assertTrue(texts.containsAll(listOf("Spring voucher", "€0.00", "Winter voucher")) && "Welcome voucher" !in texts)
            assertFalse(texts.any { it.startsWith("Used on") || it.startsWith("Expired on") })
        } finally {
            host.stop()
        }
    }

    @Test
    fun vc2_selectedTabChangesColour() {
        val host = AppHost()
        try {
            val activity = host.launch(VoucherListActivity::class.java)
            val active = label(activity, "Active").currentTextColor
            val used = label(activity, "Used").currentTextColor
            assertNotEquals(active, used)
            host.click(activity, "Used")
            // After the click, the two tab labels have swapped colours.
            assertEquals(used, label(activity, "Active").currentTextColor)
            assertEquals(active, label(activity, "Used").currentTextColor)
        } finally {
            host.stop()
        }
    }

    @Test
    fun vc3_pulseScalesWithLevel() {
        var now = 0L
        val clock = object : MonotonicFrameClock {
            // Each frame request adds 10 ms (10_000_000 ns) to now and hands the new time to the
            // animation. The animation therefore runs in virtual time, and now ends up holding the
            // total elapsed time.
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(10_000_000L.also { now += it }.let { now })
        }
        fun pulse(level: Int, enabled: Boolean): Float {
            // Resetting now lets each call measure only its own run.
            now = 0L
            val scale = Animatable(1f)
            runBlocking(clock) {
                // Calls the suspend lambda's invoke(scope, continuation) directly; this is the
                // runBlocking scope and it is the continuation. If the lambda suspends it returns
                // COROUTINE_SUSPENDED, and runBlocking waits for the resume.
                suspendCoroutineUninterceptedOrReturn<Any?> { ConditionalScaleAnimation(scale, level, StandInState(enabled), null).invoke(this, it) }
            }
            return scale.value
        }
        // Level 2 with the state enabled ends at scale 1.2 after 120–140 ms, that is 12–14 frames
        // of 10 ms. When disabled, the scale stays at 1 and not one frame is requested, so now
        // stays 0.
        assertEquals(1.2f, pulse(2, true), 0.001f)
        assertTrue(now / 1_000_000 in 120..140)
        assertEquals(1f, pulse(5, false), 0f)
        assertEquals(0L, now)
    }
}
