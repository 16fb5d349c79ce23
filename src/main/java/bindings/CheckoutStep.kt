package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

/** Views of layout activity_help_center (the help center screen). [kind] tells bindings apart. */
class CheckoutStep(
    val root: ConstraintLayout,
    val hostFragment: FragmentContainerView,
    val toolbar: ToolbarBinding,
    val kind: Int,
)
