package webview

import android.app.Activity
import android.app.AlertDialog
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows [url] in a dialog with an in-app WebView. [tag] names the dialog; with [applyToolbar] the
 * dialog carries [titleRes] as its title.
 */
fun Activity.showWebDialog(tag: String, url: String, titleRes: Int, applyToolbar: Boolean = false) {
    val webView = WebView(this)
    webView.tag = tag
    webView.webViewClient = WebViewClient()
    webView.loadUrl(url)
    val builder = AlertDialog.Builder(this).setView(webView).setPositiveButton(android.R.string.ok, null)
    if (applyToolbar) builder.setTitle(titleRes)
    builder.show()
}
