/*
 * The whole content is one button, and a tap dispatches through ActionDispatcher with this
 * activity. The button is rebuilt on each creation.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.items.discover.ActionDispatcher
import com.app.tgtg.R

/** The saved payment options of the user. */
class PaymentOptionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            setText(R.string.sbo_back)
            setOnClickListener { ActionDispatcher(this@PaymentOptionsActivity, 17).invoke() }
        })
    }
}
