package network

import android.content.Context
import app.network.isConnected

/** The same check as app.network.isConnected. */
fun Context.isOnline(): Boolean = isConnected
