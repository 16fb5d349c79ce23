package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.app.tgtg.R
import databinding.StoreLoginBinding

/**
 * The store login flow: a toolbar over the fragments of the store login graph (intro, web sign-up,
 * recommend a store, thanks).
 */
class StoreLoginActivity : BaseActivity() {
    lateinit var binding: StoreLoginBinding

    fun isBindingInitialized(): Boolean = ::binding.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StoreLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.store_login_nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.store_login_container, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
