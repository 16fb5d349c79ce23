/*
 * Collects five text fields into the view model and enables the submit button through
 * onInputChanged. On click it formats one message and submits it from a view-lifecycle coroutine.
 * Each edit goes to a StoreTextSetter built with the field's position. The view model's isLoading,
 * errorEvent and submitSuccess events go to RecommendStoreActionLambda with codes 0, 1 and 2.
 * submitButton must be found before onInputChanged runs, because that method reads it.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.eldevia.RecommendStoreActionLambda
import app.eldevia.RecommendStoreViewModel
import app.eldevia.StoreLoginBaseFragment
import app.eldevia.StoreTextSetter
import app.eldevia.submitRecommendation
import com.app.tgtg.R
import event.AddressValidatedEvent
import kotlinx.coroutines.launch
import livedata.LiveDataExtensions
import support.ConsumerSupportTopic

/** The recommend-a-store form: sends the store the user names to consumer support. */
class RecommendStoreFragment : StoreLoginBaseFragment(R.layout.fragment_recommend_store) {
    val recommendStoreViewModel: RecommendStoreViewModel by viewModels()
    private var submitButton: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitButton = view.findViewById(R.id.submit_button)
        // Positions 0 to 4 follow this list, so message_input gets position 4; reordering the list
        // changes the position each field's setter is built with.
        listOf(R.id.first_name_input, R.id.email_input, R.id.phone_input, R.id.subject_input, R.id.message_input)
            .forEachIndexed { field, id ->
                val setter = StoreTextSetter(this, field)
                view.requireViewById<EditText>(id).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable is passed on as an empty string.
                        setter.accept(s?.toString().orEmpty())
                    }
                })
            }
        // Sets the button's state once from the current view-model values, before any edit is
        // made.
        onInputChanged(this)
        submitButton?.setOnClickListener { submit() }

        LiveDataExtensions.observeEvent(recommendStoreViewModel.isLoading, viewLifecycleOwner, RecommendStoreActionLambda(this, 0))
        LiveDataExtensions.observeEvent(recommendStoreViewModel.errorEvent, viewLifecycleOwner, RecommendStoreActionLambda(this, 1))
        LiveDataExtensions.observeEvent(recommendStoreViewModel.submitSuccess, viewLifecycleOwner, RecommendStoreActionLambda(this, 2))
    }

    /** Sends the form; name, store and phone go into the message. */
    private fun submit() {
        val vm = recommendStoreViewModel
        val message = getString(R.string.recommend_store_message_format, vm.firstName, vm.subject, vm.phoneNumber, vm.messageText)
        // Loading is raised before the coroutine starts, so the isLoading observer sees it ahead
        // of any result.
        vm.isLoading.value = AddressValidatedEvent(true)
        // The launch is tied to the view's lifecycle, so leaving the screen cancels a pending
        // submission.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.submitRecommendation(vm.email, message, ConsumerSupportTopic.RECOMMEND_STORE)
        }
    }

    companion object {
        /** Lets the form be sent once it has a valid email, a store name and a message. */
        @JvmStatic
        fun onInputChanged(fragment: RecommendStoreFragment) {
            val vm = fragment.recommendStoreViewModel
            val complete = Patterns.EMAIL_ADDRESS.matcher(vm.email).matches() &&
                vm.subject.isNotBlank() &&
                vm.messageText.isNotBlank()
            // Before the view exists submitButton is null, and then nothing changes.
            fragment.submitButton?.isEnabled = complete
        }
    }
}
