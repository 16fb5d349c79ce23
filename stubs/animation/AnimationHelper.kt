// Stand-in for androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(...).toBundle() under a
// minified name (animation.AnimationHelper).
package animation

import android.content.Context
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat

object AnimationHelper {
    @JvmStatic
    fun animationOptions(context: Context, enterResId: Int, exitResId: Int): Bundle? =
        ActivityOptionsCompat.makeCustomAnimation(context, enterResId, exitResId).toBundle()
}
