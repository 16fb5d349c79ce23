package com.app.tgtg.activities.tabmepage.contactus.autorefund

import androidx.appcompat.app.AppCompatActivity
import app.items.discover.ActionDispatcher
import autorefund.AutoRefundController

/** The automatic refund screen of the contact flow. */
class AutoRefundActivity : AppCompatActivity() {
    val controller by lazy { ActionDispatcher(this, 13).invoke() as AutoRefundController }
}
