package ui

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

private val imageExecutor = Executors.newFixedThreadPool(2)
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Loads the picture at [url] into [into] off the main thread. The view keeps what it shows when
 * the url is empty or the download fails; a later call for the same view wins over an earlier one.
 */
fun loadImage(url: String?, into: ImageView) {
    into.tag = url
    if (url.isNullOrBlank()) return
    imageExecutor.execute {
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        if (bitmap != null) {
            mainHandler.post { if (into.tag == url) into.setImageBitmap(bitmap) }
        }
    }
}
