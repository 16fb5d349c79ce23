package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import app.items.discover.ActionDispatcher
import com.app.tgtg.R
import app.invitation.OrderViewModels
import base.BaseActivity

/** Edits (or deletes) the user's delivery address. */
class EditAddressActivity : BaseActivity() {
    init {
        OrderViewModels.ensureRegistered()
    }

    private val addressViewModel: EditAddressViewModel by viewModels()

    fun viewModel(): EditAddressViewModel = addressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            setText(R.string.edit_address_delete)
            setOnClickListener { ActionDispatcher(this@EditAddressActivity, 15).invoke() }
        })
    }

    companion object {
        /** The request code with which other screens open this one for a result. */
        const val requestCode = 1302
    }
}
