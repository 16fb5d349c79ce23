package storage

import android.content.Context
import android.content.SharedPreferences

/** Values the app keeps on the device between sessions. */
class LocalStorage(
    context: Context,
) {
    val preferences: SharedPreferences = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE)
}
