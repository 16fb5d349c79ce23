/*
 * Acts only on the download manager's completion broadcast. It looks up the finished file's
 * content URI and MIME type and opens them through a view intent started from the item screen.
 * When no app can show the file, a toast shows the URI instead.
 */
package com.app.tgtg.activities.itemview

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * Hears that a download (such as a charity pickup document) finished and opens it with the app
 * that shows downloads.
 */
class DownloadReceiver(private val activity: ItemViewActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // -1 is the default for a missing extra, so such a broadcast is dropped.
        if (id == -1L) return
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager? ?: return
        // Null when the download did not succeed, which ends handling without any message.
        val uri = manager.getUriForDownloadedFile(id) ?: return
        val viewIntent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, manager.getMimeTypeForDownloadedFile(id))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(viewIntent)
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(activity, uri.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
