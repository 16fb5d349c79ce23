package ui

import android.view.View
import clicks.ClickListenerWrapper

/** Runs [onClick] on a click, ignoring a second click that follows too closely. */
fun View.setClickListener(onClick: (View) -> Unit) {
    setOnClickListener(ClickListenerWrapper(onClick = onClick))
}

/** Runs [onClick] on a click of [view], ignoring a second click that follows too closely. */
fun setThrottledClickListener(view: View, onClick: () -> Unit) {
    view.setOnClickListener(ClickListenerWrapper { onClick() })
}
