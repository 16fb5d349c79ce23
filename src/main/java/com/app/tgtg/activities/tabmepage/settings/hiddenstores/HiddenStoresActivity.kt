/*
 * Inflates the binding, appends a show-all button whose tap goes through ActionDispatcher, then
 * sets the binding root as content. The view model is reached through viewModel().
 */
package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import app.items.discover.ActionDispatcher
import com.app.tgtg.R
import app.invitation.OrderViewModels
import base.BaseActivity
import databinding.ActivityHiddenStoresBinding

/** The stores the user has hidden, with a search over them. */
class HiddenStoresActivity : BaseActivity() {
    init {
        OrderViewModels.ensureRegistered()
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHiddenStoresBinding

    private val hiddenStoresViewModel: HiddenStoresViewModel by viewModels()

    fun viewModel(): HiddenStoresViewModel = hiddenStoresViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHiddenStoresBinding.inflate(layoutInflater)
        // The button is appended after the inflated children. The root must be a ViewGroup for
        // addView.
        binding.root.addView(Button(this).apply {
            setText(R.string.hidden_stores_show_all)
            setOnClickListener { ActionDispatcher(this@HiddenStoresActivity, 16).invoke() }
        })
        setContentView(binding.root)
    }
}
