/*
 * Shows the discover bucket as item cards under a title, with the generic error view above the
 * list. Three flows of DiscoverViewModel drive the screen: items rebuild the adapter, isLoading
 * shows or ends the progress loader, and loadFailed shows or hides the error view, whose retry
 * calls load again. The view model is also each adapter's favourite callback, so a heart tap sends
 * the change and then reloads.
 */
package com.app.tgtg.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.items.discover.ActionDispatcher
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import common.ProgressDialogHandle
import dialogs.DialogHost
import discover.DiscoverItemAdapter
import discover.ItemRowFavorite
import kotlinx.coroutines.launch

/**
 * The discover tab (NavDestination.DISCOVER): the discover bucket as item cards. A failed load
 * shows the generic error, which tries again or opens the app's info page; coming back from it
 * loads again.
 */
class MainActivity : BaseActivity(), DialogHost {
    private val viewModel: DiscoverViewModel by viewModels()
    val loader by lazy { ActionDispatcher(this, 25).invoke() as ProgressDialogHandle }

    override val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@MainActivity) }
        val error = GenericErrorView(this).apply { listener = { viewModel.load() } }
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(this).apply { setText(R.string.discover_title) })
        content.addView(error)
        content.addView(list)
        setContentView(content)
        setUpViews()
        loader.attached(content)
        lifecycleScope.launch {
            // A new adapter is built for each emission, and a null list is shown as empty.
            viewModel.items.collect { items ->
                list.adapter = DiscoverItemAdapter(items.orEmpty().map(::ItemRowFavorite)).apply { favoriteCallbacks = viewModel }
            }
        }
        // The initial false value also calls done, before any load has started.
        lifecycleScope.launch { viewModel.isLoading.collect { if (it) loader.showLoading() else loader.done() } }
        lifecycleScope.launch { viewModel.loadFailed.collect { error.visibility = if (it) View.VISIBLE else View.GONE } }
        // Only a fresh start loads; after recreation the retained view model's flows replay what
        // they already hold.
        if (savedInstanceState == null) viewModel.load()
    }

    @Deprecated("The app info page answers through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result under request code 223 loads again, whatever its result code.
        if (requestCode == 223) viewModel.load()
    }
}
