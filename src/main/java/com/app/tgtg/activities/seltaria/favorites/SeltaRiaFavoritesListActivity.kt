/*
 * Shows the user's favourite items in a list, each of which can be opened or removed. onCreate
 * inflates the layout, styles the window, registers back handling, attaches the loader and then
 * wires the adapter callbacks and flow collectors. Adapter clicks go to the view model, which
 * emits results through the items, uiState, errors and openItem flows, and the collectors turn
 * these into list updates, the loader, toasts and navigation. onResume starts a fresh load each
 * time the screen comes back, so changes made on the item screen show up.
 */
package com.app.tgtg.activities.seltaria.favorites

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity

import bindings.FlashSalesFavoritesListBinding

import callbacks.ActivityBackCallback

import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity

import common.ProgressDialogHandle

import favoritelist.FavoritesAdapter
import app.seltaria.favorites.SeltaRiaFavoritesViewModel

import kotlinx.coroutines.launch

import windows.ErrorReporter

class SeltaRiaFavoritesListActivity : BaseActivity(4) {

    private val viewModel: SeltaRiaFavoritesViewModel by viewModels()
    /**
     * Lazy, so the dialog handle is only built on first use, once the activity can act as its
     * context.
     */
    private val loader: ProgressDialogHandle by lazy { ProgressDialogHandle(this) }
    lateinit var binding: FlashSalesFavoritesListBinding
    /**
     * The adapter is created with the activity, so setupList only has to attach callbacks and
     * assign it to the RecyclerView.
     */
    private val adapter = FavoritesAdapter()

    private val backCallback = ActivityBackCallback(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FlashSalesFavoritesListBinding.inflate(layoutInflater)

        // The content view must be set before the window setup and before the loader is attached
        // to binding.root.
        setContentView(binding.root)
        ErrorReporter.setupWindows(window, this, R.color.primary_dark, true)
        resolveWindowSizing()
        // The header back button calls finish directly and does not pass through this dispatcher
        // callback.
        onBackPressedDispatcher.addCallback(backCallback)
        loader.attached(binding.root)
        binding.backButton.setOnClickListener {
            finish()
        }
        setupList()
        setupFlows()
    }

    override fun onResume() {
        super.onResume()
        viewModel.isLoading.value = true
        // Runs in the view model's scope, so the load is not cancelled if the activity stops or is
        // destroyed mid-request.
        viewModel.viewModelScope.launch {
            viewModel.load()
        }
    }

    private fun setupList() {
        adapter.onItemClick = {
            viewModel.emitItemSelected(it)
        }

        adapter.onRemoveClick = {
            viewModel.unfavorite(it)
        }

        (binding.list as RecyclerView).adapter = adapter
    }

    private fun setupFlows() {
        // Each collector runs in its own coroutine in lifecycleScope, and all of them are
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.items.collect {
                // A null list is turned into an empty one, which clears the adapter instead of
                // leaving stale rows.
                adapter.submitList(it.orEmpty())
            }
        }

        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state.isLoading) {
                    loader.showLoading()
                } else {
                    loader.done()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.errors.collect { message ->
                Toast.makeText(this@SeltaRiaFavoritesListActivity, message, Toast.LENGTH_SHORT).show()
            }
        }

        lifecycleScope.launch {
            viewModel.openItem.collect { itemId ->
                val intent = Intent(this@SeltaRiaFavoritesListActivity, SeltaRiaItemActivity::class.java).apply {
                    // The item id travels under EXTRA_TEXT, so the item screen must read it from
                    // that same key.
                    putExtra(Intent.EXTRA_TEXT, itemId)
                }
                startActivity(intent)
            }
        }
    }

    /** Shows the loader while [loading] is true. */
    fun onFavoritesLoadingChanged(loading: Boolean?) {
        if (loading == true) loader.showLoading() else loader.done()
    }

    /** Tells the user when the favourites could not be loaded. */
    fun onFavoritesErrorChanged(error: Boolean?) {
        if (error == true) Toast.makeText(this, R.string.generic_error, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
