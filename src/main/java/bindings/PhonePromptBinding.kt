/*
 * Binds the phone prompt layout. inflate inflates it and passes the root to bind, which finds each
 * of the ten children by id. A missing child throws a NullPointerException naming its resource id,
 * through requireChild. The root is kept as a plain View, so any root type is accepted.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/** Views of layout fragment_phone_prompt. */
class PhonePromptBinding(
    val root: View,
    val header: TextView,
    val icon: ImageView,
    val countryCode: EditText,
    val phoneInput: EditText,
    val divider: View,
    val phoneError: View,
    val tvError: TextView,
    val footer: TextView,
    val submitButton: Button,
    val skipButton: Button,
) {
    companion object {
        /**
         * By default there is no parent and no attach, so the caller attaches the returned root.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PhonePromptBinding =
            bind(inflater.inflate(R.layout.fragment_phone_prompt, parent, attachToParent))

        /**
         * Lookups run in constructor order, header first and skipButton last; a typed child whose
         * view has another class fails its cast.
         */
        @JvmStatic
        fun bind(view: View): PhonePromptBinding =
            PhonePromptBinding(
                view,
                view.requireChild(R.id.header),
                view.requireChild(R.id.icon),
                view.requireChild(R.id.countryCode),
                view.requireChild(R.id.phoneInput),
                view.requireChild(R.id.divider),
                view.requireChild(R.id.phoneError),
                view.requireChild(R.id.tvError),
                view.requireChild(R.id.footer),
                view.requireChild(R.id.submitButton),
                view.requireChild(R.id.skipButton),
            )
    }
}
