package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Views of layout filter_selector_button; the root is also the container. */
class FilterSelectorButtonBinding(
    val root: LinearLayout,
    val container: LinearLayout,
    val icon: ImageView,
    val title: TextView,
)
