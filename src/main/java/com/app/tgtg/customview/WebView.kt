package com.app.tgtg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

/** The app's web view: JavaScript and DOM storage on, as the web pages it shows need. */
@SuppressLint("SetJavaScriptEnabled")
class WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.webkit.WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
