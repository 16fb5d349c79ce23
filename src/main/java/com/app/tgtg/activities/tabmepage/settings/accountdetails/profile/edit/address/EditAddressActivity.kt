package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import androidx.activity.viewModels
import app.invitation.OrderViewModels
import base.BaseActivity

/** Edits (or deletes) the user's delivery address. */
class EditAddressActivity : BaseActivity() {
    init {
        OrderViewModels.ensureRegistered()
    }

    private val addressViewModel: EditAddressViewModel by viewModels()

    fun viewModel(): EditAddressViewModel = addressViewModel

    companion object {
        /** The request code with which other screens open this one for a result. */
        const val requestCode = 1302
    }
}
