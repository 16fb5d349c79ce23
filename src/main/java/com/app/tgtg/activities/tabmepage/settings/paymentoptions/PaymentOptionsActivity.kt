package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import androidx.appcompat.app.AppCompatActivity

/** The saved payment options of the user. */
class PaymentOptionsActivity : AppCompatActivity()
