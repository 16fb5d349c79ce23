/*
 * Cancels all of the app's posted notifications; if the service isn't a NotificationManager,
 * nothing happens.
 */
package notifications

import android.app.NotificationManager
import android.content.Context

/** The notifications the app itself posts. */
class LocalNotificationManager(private val context: Context) {
    fun clearNotifications() {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
    }
}
