package tasks

import com.app.tgtg.activities.tabprofile.loyaltycard.LoyaltyCardView
import databinding.NormalLoyaltyBinding

/**
 * Runs after nine stamps were shown: the tenth, free stamp pulses once to show it comes next.
 * [kind] tells the delayed actions apart.
 */
class DelayedStampAction(
    val kind: Int,
    private val binding: NormalLoyaltyBinding,
    private val view: LoyaltyCardView,
) : Runnable {
    override fun run() {
        if (!view.isAttachedToWindow) return
        val free = binding.stampsBox.getChildAt(binding.stampsBox.childCount - 1) ?: return
        free.animate().scaleX(1.15f).scaleY(1.15f).setDuration(200).withEndAction {
            free.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }.start()
    }
}
