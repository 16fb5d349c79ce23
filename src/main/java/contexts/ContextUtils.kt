/*
 * Walks a context chain to its Application. It checks each context and then its
 * applicationContext, and moves on through the base of each ContextWrapper. It returns null once a
 * context is not a wrapper or the chain ends.
 */
package contexts

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

/** Finds the Application behind a context. */
object ContextUtils {
    fun getApplication(context: Context?): Application? {
        var current = context
        while (current != null) {
            if (current is Application) return current
            val next = current.applicationContext
            if (next is Application) return next
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
