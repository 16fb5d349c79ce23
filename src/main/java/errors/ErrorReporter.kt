package errors

import android.content.Context
import android.widget.Toast
import com.app.tgtg.R
import logging.Logger

/** Shows the user a failed request: the server's message when it sent one, else a generic error. */
object ErrorReporter {
    @JvmStatic
    fun showError(context: Context, error: Throwable) {
        Logger.logException(error)
        val text = (error as? api.ApiException)?.message?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.generic_error)
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
