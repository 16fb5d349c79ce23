package com.app.tgtg.activities.tabmepage.settings

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import kotlinx.coroutines.launch

/** The settings screen's actions. */
class SettingsViewModel(
    val eventTrackingManager: AnalyticsTracker,
    private val apiService: ApiService,
) : ViewModel() {
    /** Ends the session on the backend; the screen leaves for the login at once. */
    fun logoutWithToken() {
        viewModelScope.launch { runCatching { apiService.logout() } }
    }
}
