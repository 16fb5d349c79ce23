package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The app's loading indicator. */
open class TGTGLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProgressBar(context, attrs, defStyleAttr)
