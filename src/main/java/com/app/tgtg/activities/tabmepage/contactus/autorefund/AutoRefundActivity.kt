package com.app.tgtg.activities.tabmepage.contactus.autorefund

import androidx.appcompat.app.AppCompatActivity

/** The automatic refund screen of the contact flow. */
class AutoRefundActivity : AppCompatActivity()
