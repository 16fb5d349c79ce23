package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.items.discover.ActionDispatcher
import com.app.tgtg.R
import listeners.ListenerHolder

/**
 * A generic "something went wrong" message for a screen's content area: "Try again" runs the
 * screen's [listener], "Open settings" opens the app's info page.
 */
open class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ListenerHolder {
    override var listener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { setText(R.string.generic_error) })
        addView(Button(context).apply {
            setText(R.string.generic_error_retry)
            setOnClickListener { ActionDispatcher(this@GenericErrorView, 2).invoke() }
        })
        addView(Button(context).apply {
            setText(R.string.generic_error_settings)
            setOnClickListener { ActionDispatcher(this@GenericErrorView, 24).invoke() }
        })
    }
}
