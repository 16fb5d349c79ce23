package bindings

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** Views of layout fragment_donation (the donation success step). [kind] tells bindings apart. */
class CheckoutBinding(
    val root: ConstraintLayout,
    val animation: LottieAnimationView,
    val btnContinue: Button,
    val descTv: TextView,
    val donationSuccessRoot: ConstraintLayout,
    val titleTv: TextView,
    val kind: Int,
)
