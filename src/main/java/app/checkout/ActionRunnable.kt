/*
 * Holds a flag whose meaning changes with the type code: the checkout loading state, the payment
 * sheet enabled state, whether the item popup stays up, or which keyboard path to use. The untyped
 * target must match the code, because each branch casts it and a mismatched object throws
 * ClassCastException when run() executes. Codes 0 and 1 write the flag into their fragment before
 * calling presenter.update(), so the update sees the new value.
 */
package app.checkout

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.PopupBinding
import kotlinx.coroutines.launch
import popup.HidePopupCoroutine
import popup.PopupCoroutine

// Runs one of several actions selected by [type]: updating the checkout or payment sheet state,
// showing the item popup, or showing the soft keyboard for a view.
class ActionRunnable(
    val flag: Boolean,
    val type: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // This cast smart-casts target for the rest of the branch, so target can be used
                // as a CheckoutFragment without further casts.
                target as CheckoutFragment
                // A detached fragment is left alone, so neither the navigation nor the state
                // change happens.
                if (!target.isAdded) return
                target.navController?.navigate("checkout")

                // Set before presenter.update() so the presenter renders the new loading value.
                target.loading = flag
                target.presenter.update()
            }

            1 -> {
                target as PaymentSheetFragment
                target.isEnabled = flag
                target.presenter.update()
            }

            2 -> {
                target as ItemViewActivity
                val binding = target.layoutInflater.inflate(R.layout.popup, null, false).let {
                    PopupBinding.bind(it)
                }

                // The last argument makes the popup focusable, so it takes input focus while
                // shown.
                val popupWindow = PopupWindow(
                    binding.root, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true
                )

                popupWindow.animationStyle = R.style.pop_up_menu_anim

                binding.apply {
                    learnMore.paintFlags = learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    // When no item is loaded, information is null, the is-check below fails, and
                    // the generic popup text is used.
                    val basicItem: BasicItem? = target.viewModel.item.value
                    val information: BasicItemInformation? = basicItem?.information

                    // priceRecentlyBecameDynamic is nullable, so comparing with true treats null
                    // the same as false.
                    if (information is MagicBagItemInformation && information.priceRecentlyBecameDynamic == true) {
                        content.text = target.resources.getString(R.string.dynamic_price_popup_content_i)
                    } else {
                        content.text = target.resources.getString(R.string.dynamic_price_popup_content)
                    }
                    learnMore.setOnClickListener(
                        com.adyen.checkout.issuerlist.internal.ui.view.a_2(4, popupWindow, target)
                    )

                    dismissButton.setOnClickListener {
                        popupWindow.dismiss()
                    }
                    // Both coroutines run in the activity's lifecycleScope, so they are cancelled
                    // when the activity is destroyed.
                    target.lifecycleScope.launch(block = PopupCoroutine(target, popupWindow, null))

                    // When flag is false, HidePopupCoroutine is also launched with the same
                    // window; when flag is true, only PopupCoroutine is launched.
                    if (!flag) target.lifecycleScope.launch(block = HidePopupCoroutine(popupWindow, null))
                }
            }

            else -> {
                // Any type code other than 0, 1 or 2 reaches this branch, so the target must be a
                // View.
                target as View
                // When requested, prefer the window insets controller; otherwise ask the input method directly.
                if (flag) {
                    val insetsController = ViewCompat.getWindowInsetsController(target)
                    // A null controller falls through to the InputMethodManager path below, as
                    // does a false flag.
                    if (insetsController != null) {
                        insetsController.show(WindowInsetsCompat.Type.ime())
                        return
                    }
                }

                // The !! throws if the input method service cannot be obtained; SHOW_IMPLICIT
                // makes this an implicit request rather than a forced one.
                ContextCompat.getSystemService(target.context, InputMethodManager::class.java)!!
                    .showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
