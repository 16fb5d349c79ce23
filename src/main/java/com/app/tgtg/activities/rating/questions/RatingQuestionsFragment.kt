package com.app.tgtg.activities.rating.questions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.items.discover.ActionDispatcher
import com.app.tgtg.R
import androidx.fragment.app.Fragment

/** The questions step of the rating flow. */
class RatingQuestionsFragment : Fragment() {
    /** Ends the rating flow; [submitted] says whether the rating was sent. */
    fun closeRating(submitted: Boolean) {
        activity?.setResult(if (submitted) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            setText(R.string.close_button_label)
            setOnClickListener { ActionDispatcher(this@RatingQuestionsFragment, 9).invoke() }
        }
}
