package extensions

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/** Runs [listener] on a click of the view. */
fun View.bindClick(listener: (View) -> Unit) {
    setOnClickListener { listener(it) }
}

/** True for a missing or blank picture URL. */
fun String?.isEmptyUrl(): Boolean = isNullOrBlank()

private val imageLoader = Executors.newFixedThreadPool(2)
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Loads the picture at [url] into [imageView] off the main thread. The view keeps the URL as its
 * tag, so a picture that arrives after the view was rebound to another URL is dropped.
 */
private fun loadImage(url: String?, imageView: ImageView) {
    if (url.isEmptyUrl()) return
    imageView.tag = url
    imageLoader.execute {
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        mainHandler.post { if (bitmap != null && imageView.tag == url) imageView.setImageBitmap(bitmap) }
    }
}

/** Loads an item's cover picture. */
fun loadCover(url: String?, imageView: ImageView) = loadImage(url, imageView)

/** Loads a store's logo. */
fun loadLogo(url: String?, imageView: ImageView) = loadImage(url, imageView)
