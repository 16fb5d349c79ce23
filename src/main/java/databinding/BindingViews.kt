package databinding

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a required child of a hand-written binding, failing like a generated binding does. */
internal fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
