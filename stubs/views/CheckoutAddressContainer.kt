// Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding (served only by Google's
// Maven) under the name the checkout uses (views.CheckoutAddressContainer): inflates a view binding
// inside a composable and runs [update] on it.
package views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> CheckoutAddressContainer(
    factory: (LayoutInflater, ViewGroup?, Boolean) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {},
) {
    // As the real one: inflated with the host fragment's inflater (so android:name fragments are
    // added to it), and those fragments are removed again when the view leaves.
    val host = runCatching { FragmentManager.findFragment<Fragment>(LocalView.current) }.getOrNull()
    AndroidView(
        factory = { context ->
            val frame = FrameLayout(context)
            val binding = factory(host?.layoutInflater ?: LayoutInflater.from(context), frame, false)
            frame.addView(binding.root)
            frame.tag = binding
            frame
        },
        modifier = modifier,
        onRelease = { frame ->
            val manager = host?.childFragmentManager ?: return@AndroidView
            manager.findFragmentById((frame.tag as T).root.id)?.let { manager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        },
        update = { frame ->
            @Suppress("UNCHECKED_CAST")
            update(frame.tag as T)
        },
    )
}
