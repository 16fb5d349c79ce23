package app.checkout

import android.view.View
import androidx.activity.OnBackPressedCallback

// Back press (index 0) and view clicks (other indices) all leave the checkout.
class ClickLambda(
    private val index: Int,
    private val fragment: CheckoutFragment
) : kotlin.jvm.functions.Function1<Any?, Unit> {

    override operator fun invoke(v: Any?)
    {
        // Only index 0 takes an OnBackPressedCallback; other indices must receive a View or the
        // cast throws first.
        if (index != 0) {
            v as View
            fragment.handleBack()
            return
        }

        v as OnBackPressedCallback
        fragment.handleBack()
    }

}
