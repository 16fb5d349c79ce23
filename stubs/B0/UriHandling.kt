// Stand-in for Compose's UriHandler (B0.W0_2) and LocalUriHandler (B0.r0_2.o) under the names the
// code calls, on the stand-in UI runtime: the handler opens the URI with an ACTION_VIEW intent.
package B0

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import standin.ui.LocalKey

/** UriHandler. */
fun interface W0_2 {
    /** openUri. */
    fun a(uri: String)
}

/** Opens URIs from [context] as the platform handler does. */
class ViewIntentUriHandler(private val context: Context) : W0_2 {
    override fun a(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** Composition locals of the platform. */
object r0_2 {
    /** LocalUriHandler. */
    @JvmField
    val o = LocalKey("LocalUriHandler") { composer -> ViewIntentUriHandler(composer.context) }
}
