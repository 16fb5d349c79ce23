package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import app.eldevia.StoreLoginBaseFragment
import app.eldevia.StoreLoginIntroClickLambda
import com.app.tgtg.R

/** Start of the store login flow: sign up a store, recommend one, or switch business mode. */
class StoreLoginIntroFragment : StoreLoginBaseFragment(R.layout.fragment_store_login_intro) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapOf(R.id.sign_up_button to 0, R.id.business_mode_button to 1, R.id.recommend_button to 2).forEach { (id, mode) ->
            val onClick = StoreLoginIntroClickLambda(this, mode)
            view.requireViewById<View>(id).setOnClickListener { onClick(it) }
        }
    }
}
