/*
 * Holds a progress dialog handle that ActionDispatcher with code 22 creates lazily on first
 * access.
 */
package com.app.tgtg.activities.tabprofile.userreferral

import androidx.appcompat.app.AppCompatActivity
import app.items.discover.ActionDispatcher
import common.ProgressDialogHandle

/** Invites friends to the app. */
class InviteFriendsActivity : AppCompatActivity() {
    val progressDialog by lazy { ActionDispatcher(this, 22).invoke() as ProgressDialogHandle }
}
