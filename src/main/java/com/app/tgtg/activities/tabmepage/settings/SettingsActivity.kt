/*
 * Builds its layout in code: a title, the notification settings view, and a log-out button whose
 * tap goes through ActionDispatcher. The SettingsViewModel is reached through viewModel(), and the
 * init block runs before any lookup of it.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.invitation.OrderViewModels
import base.BaseActivity
import app.items.discover.ActionDispatcher
import com.app.tgtg.R
import notifications.NotificationSettingsView

/** The user's settings; logging out is done here. */
class SettingsActivity : BaseActivity() {
    /**
     * Runs at construction, before onCreate and before the lazy viewModels() delegate can first be
     * read.
     */
    init {
        OrderViewModels.ensureRegistered()
    }

    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * The first call creates the view model. The activity must be attached to its application by
     * then, or the lookup throws.
     */
    fun viewModel(): SettingsViewModel = settingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(this).apply { setText(R.string.settings_title) })
        content.addView(NotificationSettingsView(this).apply { setText(R.string.settings_notifications) })
        content.addView(
            Button(this).apply {
                setText(R.string.settings_log_out)
                setOnClickListener { ActionDispatcher(this@SettingsActivity, 14).invoke() }
            },
        )
        // Set once all three children are added, so the layout is complete when shown.
        setContentView(content)
    }

    companion object {
        /** The request code with which other screens open the settings for a result. */
        const val requestCode = 1301
    }
}
