package com.app.tgtg.activities.tabprofile.impact.moneysaved

import androidx.appcompat.app.AppCompatActivity
import app.items.discover.ActionDispatcher
import common.ProgressDialogHandle

/** How much money the user has saved. */
class MoneySavedActivity : AppCompatActivity() {
    val progressDialog by lazy { ActionDispatcher(this, 20).invoke() as ProgressDialogHandle }
}
