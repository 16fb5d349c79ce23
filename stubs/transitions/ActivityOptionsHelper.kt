// Stand-in for androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(...).toBundle() under a
// minified name (transitions.ActivityOptionsHelper).
package transitions

import android.content.Context
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat

object ActivityOptionsHelper {
    @JvmStatic
    fun makeCustomAnimation(context: Context, enterResId: Int, exitResId: Int): Bundle? =
        ActivityOptionsCompat.makeCustomAnimation(context, enterResId, exitResId).toBundle()
}
