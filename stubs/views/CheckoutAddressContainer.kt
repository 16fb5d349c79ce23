// Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding (served only by Google's
// Maven) under the name the checkout uses (views.CheckoutAddressContainer): inflates a view binding
// inside a composable and runs [update] on it.
package views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> CheckoutAddressContainer(
    factory: (LayoutInflater, ViewGroup?, Boolean) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val frame = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), frame, false)
            frame.addView(binding.root)
            frame.tag = binding
            frame
        },
        modifier = modifier,
        update = { frame ->
            @Suppress("UNCHECKED_CAST")
            update(frame.tag as T)
        },
    )
}
