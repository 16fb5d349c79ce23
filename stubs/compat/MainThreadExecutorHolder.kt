// Stand-in for androidx.core's ContextCompat.getMainExecutor under a minified name
// (compat.MainThreadExecutorHolder).
package compat

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object MainThreadExecutorHolder {
    @JvmStatic
    fun getMainExecutor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
