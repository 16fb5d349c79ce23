// Stand-in for androidx.core's WindowInsetsControllerCompat under a minified name (w1.e0_2):
// j = ViewCompat.getWindowInsetsController, a.x() = show(WindowInsetsCompat.Type.ime()).
package w1

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class e0_2(controller: WindowInsetsControllerCompat) {
    @JvmField
    val a: Impl = Impl(controller)

    class Impl(private val controller: WindowInsetsControllerCompat) {
        /** Shows the soft keyboard. */
        fun x() {
            controller.show(WindowInsetsCompat.Type.ime())
        }
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun j(view: View): e0_2? = ViewCompat.getWindowInsetsController(view)?.let { e0_2(it) }
    }
}
