package security

import android.content.Context
import android.os.Build

/** Facts about the device the app runs on. */
class DeviceInfo(
    private val context: Context,
) {
    val model: String
        get() = Build.MODEL ?: ""

    val osVersion: Int
        get() = Build.VERSION.SDK_INT
}
