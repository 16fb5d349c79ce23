package widgets

import android.text.Editable
import android.text.TextWatcher

/** Calls [onChanged] with the new text after every change. */
class SimpleTextWatcher(private val onChanged: (CharSequence?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onChanged(s)
    }
}
