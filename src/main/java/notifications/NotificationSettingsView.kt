package notifications

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.items.discover.ActionDispatcher

/** A row that opens the system's notification settings of the app when clicked. */
open class NotificationSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setOnClickListener { ActionDispatcher(this, 3).invoke() }
    }

    companion object {
        /** The request code of the settings page's result. */
        const val requestCode = 1303
    }
}
