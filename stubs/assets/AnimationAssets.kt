// Stand-in for com.airbnb.lottie.LottieCompositionFactory.fromAsset under a minified name
// (assets.AnimationAssets).
package assets

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask

object AnimationAssets {
    @JvmStatic
    fun load(context: Context, fileName: String): LottieTask<LottieComposition> =
        LottieCompositionFactory.fromAsset(context, fileName)
}
