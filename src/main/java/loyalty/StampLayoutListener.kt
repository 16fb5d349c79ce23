package loyalty

import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import databinding.NormalLoyaltyBinding

/**
 * Once the stamp row is laid out, scrolls it so that the last earned stamp shows; then stops
 * listening.
 */
class StampLayoutListener(
    private val scrollView: View,
    private val binding: NormalLoyaltyBinding,
    private val stampsCount: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (stampsCount <= 0) return
        val box = binding.stampsBox
        val last = box.getChildAt(minOf(stampsCount, box.childCount) - 1) ?: return
        (scrollView as? HorizontalScrollView)?.smoothScrollTo(maxOf(0, last.right - scrollView.width), 0)
    }
}
