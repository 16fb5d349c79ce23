/*
 * Base for the store login fragments. Every subclass shares one MyStoreViewModel scoped to the
 * store login navigation graph, so an event posted by one screen reaches whichever screen is
 * showing. Once the host StoreLoginActivity's binding is ready, onViewCreated wires the toolbar,
 * the accessibility focus, navigation from errorEvent ids and the back button. The back-press
 * callback is added in onStart and removed in onStop, so it is active only while the fragment is
 * started.
 */
package app.eldevia

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import callbacks.StoreLoginBackCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import databinding.StoreToolbar
import extensions.ErrorReporter
import helpers.ContextUtils
import livedata.LiveDataExtensions
import widget.ProgressDialogHandle

/**
 * Base fragment of the store login flow.
 * @constructor Fragment with a *layout id*
 */
abstract class StoreLoginBaseFragment(layoutId: Int) : ViewModelFactoryFragment(layoutId) {

    lateinit var toolbar: StoreToolbar
    private val backPressFinisher = StoreLoginBackCallback(this, 9)
    var loadingDialog: ProgressDialogHandle? = null
    val viewModel: MyStoreViewModel by navGraphViewModels(R.id.store_login_nav_graph) { defaultViewModelProviderFactory }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires a StoreLoginActivity host; any other host throws ClassCastException.
        val activity = ContextUtils.unwrapContext(context) as StoreLoginActivity
        if (activity.isBindingInitialized()) {
            this.toolbar = activity.binding.content as StoreToolbar

            if (ErrorReporter.isAccessibilityEnabled(requireContext())) {
                // The non-null cast throws if the subclass layout has no recommend_text_view.
                val tv = view.findViewById<View>(R.id.recommend_text_view) as TextView
                tv.requestFocus()
                tv.announceForAccessibility(tv.text)
            }

            // Each posted Int is treated as a navigation destination id and navigated to with no
            // arguments.
            LiveDataExtensions.observeEvent(viewModel.errorEvent, viewLifecycleOwner) { destinationId: Int ->
                findNavController().navigate(destinationId, null)
            }

            val backButton = (activity.binding.content as StoreToolbar).ivToolbarBack as ImageButton
            ErrorReporter.setOnClick(backButton) { _: View ->
                finishIfDone(findNavController(), requireActivity())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        requireActivity().onBackPressedDispatcher.addCallback(this.backPressFinisher)
    }

    override fun onStop() {
        this.backPressFinisher.remove()
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun finishIfDone(navController: NavController, activity: FragmentActivity) {
            val destination = navController.currentDestination
            // On this destination the activity is closed instead of going back
            if (destination != null && destination.id == 2131363369 || !navController.popBackStack()) {
                activity.finish()
            }
        }
    }
}
