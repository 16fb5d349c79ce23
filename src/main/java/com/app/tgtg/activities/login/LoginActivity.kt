package com.app.tgtg.activities.login

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R

/**
 * The login screen. Opened after a logout or a lost session with the extras [EXTRA_UNAUTHORIZED]
 * (the session was refused), [EXTRA_DELETED] (the account was deleted) and [EXTRA_FROM_LOGOUT].
 */
class LoginActivity : AppCompatActivity() {
    val isUnauthorized: Boolean
        get() = intent.getBooleanExtra(EXTRA_UNAUTHORIZED, false)
    val isDeleted: Boolean
        get() = intent.getBooleanExtra(EXTRA_DELETED, false)
    val isFromLogout: Boolean
        get() = intent.getBooleanExtra(EXTRA_FROM_LOGOUT, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.login_title) })
    }

    companion object {
        const val EXTRA_UNAUTHORIZED = "unauthorized"
        const val EXTRA_DELETED = "deleted"
        const val EXTRA_FROM_LOGOUT = "fromLogout"
    }
}
