package com.app.tgtg.activities.rating.questions

import android.app.Activity
import androidx.fragment.app.Fragment

/** The questions step of the rating flow. */
class RatingQuestionsFragment : Fragment() {
    /** Ends the rating flow; [submitted] says whether the rating was sent. */
    fun closeRating(submitted: Boolean) {
        activity?.setResult(if (submitted) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    companion object {
        const val defaultValue = 0
    }
}
