package dialogs

import androidx.annotation.StringRes

/** A title and a message for a payment screen to show as an alert (see showDialog). */
class DialogBuilder {
    @StringRes
    var titleRes: Int = 0
        private set

    @StringRes
    var messageRes: Int = 0
        private set

    fun setTitle(@StringRes id: Int): DialogBuilder = apply { titleRes = id }

    fun setMessage(@StringRes id: Int): DialogBuilder = apply { messageRes = id }
}
