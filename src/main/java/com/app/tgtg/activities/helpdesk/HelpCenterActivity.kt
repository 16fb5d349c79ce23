/*
 * Hosts the help center screens in a navigation host and routes both system back presses and the
 * toolbar back arrow. onCreate binds the layout, lets intent flags send the shared view model to
 * one help section, then picks the graph's start destination from the view model's state and help
 * target. The back callback is registered there and removed in onDestroy.
 */
package com.app.tgtg.activities.helpdesk

import base.BaseActivity
import extensions.setOnSafeClick
import extensions.setStatusBarStyle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import com.app.tgtg.R
import viewmodels.HelpCenterViewModel
import bindings.CheckoutStep
import bindings.ToolbarBinding

class HelpCenterActivity : BaseActivity(7) {
    private val viewModel: HelpCenterViewModel by viewModels()
    private lateinit var binding: CheckoutStep
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Finishes only when navigateBack returns false; takeUnless turns true into null, so a
            // true or null result keeps the activity open.
            viewModel.navigateBack()
                ?.takeUnless { it }
                ?.also { finish() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_help_center, null, false)
        // A missing child view fails creation with a NullPointerException naming the resource ID.
        val hostContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.hostFragment)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.hostFragment)
            )
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        binding = CheckoutStep(view as ConstraintLayout, hostContainer, ToolbarBinding.bind(toolbarView), 4)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        setStatusBarStyle(window, this, R.color.white, true)
        // Only the first set flag, checked in this order, triggers navigation; each passes the
        // state's order, which may be null.
        if (intent.getBooleanExtra("GO_TO_ORDER_HELP", false)) {
            viewModel.navigateTo(viewModel.navigator.toOrderHelp(viewModel.state?.order))
        } else if (intent.getBooleanExtra("GO_TO_HOW_TGTG_WORKS", false)) {
            viewModel.navigateTo(viewModel.navigator.toHowTgtgWorks(viewModel.state?.order))
        } else if (intent.getBooleanExtra("GO_TO_JOIN_TGTG", false)) {
            viewModel.navigateTo(viewModel.navigator.toJoinTgtg(viewModel.state?.order))
        }
        val host = supportFragmentManager.findFragmentById(R.id.hostFragment) as NavHostFragment
        host.navController.apply {
            val graph = navInflater.inflate(R.xml.nav_helpcenter)
            // A non-null state wins over a help target, which wins over the main screen fallback.
            graph.setStartDestination(
                when {
                    viewModel.state != null -> R.id.orderHelpFragment
                    viewModel.helpTarget() != null -> R.id.categoriesFragment
                    else -> R.id.mainFragment
                }
            )
            this.graph = graph
        }
        binding.toolbar.ivToolbarBack.setOnSafeClick {
            host.run {
                // popBackStack returns false when nothing is left to pop, and then the activity
                // closes instead.
                if (!navController.popBackStack()) {
                    finish()
                }
            }
        }
        setContentView(binding.root)
        setUpViews()
    }

    override fun onDestroy() {
        // Detaches the callback from the dispatcher before teardown.
        backPressedCallback.remove()
        super.onDestroy()
    }
}
