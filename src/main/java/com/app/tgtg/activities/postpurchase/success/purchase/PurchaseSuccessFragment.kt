package com.app.tgtg.activities.postpurchase.success.purchase

import androidx.fragment.app.Fragment
import app.items.discover.ActionDispatcher
import common.ProgressDialogHandle

/** Shown when a purchase has gone through. */
class PurchaseSuccessFragment : Fragment() {
    val progressDialog by lazy { ActionDispatcher(this, 7).invoke() as ProgressDialogHandle }
}
