package app.checkout

import androidx.lifecycle.LiveData

/** LiveData.getValue under its minified name (d), as the item screen's popup reads it. */
internal fun <T> LiveData<T>.d(): T? = value
