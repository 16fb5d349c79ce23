package helpers

import android.content.Context
import android.content.ContextWrapper

/** Context helpers. */
object ContextUtils {
    /** The activity (or innermost non-wrapper context) behind [context]. */
    @JvmStatic
    fun unwrapContext(context: Context?): Context? {
        var current = context
        while (current is ContextWrapper && current !is android.app.Activity) {
            val base = current.baseContext ?: break
            if (base === current) break
            current = base
        }
        return current
    }

    /** The same as [unwrapContext], for a context that is there. */
    @JvmStatic
    fun unwrap(context: Context): Context = unwrapContext(context) ?: context
}
