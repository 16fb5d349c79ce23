package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.eldevia.StoreLoginBaseFragment
import com.app.tgtg.R

/** Thanks for a store recommendation; Done goes back to the start of the flow. */
class RecommendStoreThanksFragment : StoreLoginBaseFragment(R.layout.fragment_recommend_store_thanks) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.done_button).setOnClickListener {
            finishIfDone(findNavController(), requireActivity())
        }
    }
}
