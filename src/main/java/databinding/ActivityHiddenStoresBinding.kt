/*
 * Typed access to the hidden-stores screen views: inflate builds the layout with no parent, and
 * bind casts its root and finds the search field and loading indicator by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

/** Views of layout activity_hidden_stores. */
class ActivityHiddenStoresBinding(
    val root: LinearLayout,
    val search: EditText,
    val loadingIndicator: TGTGLoadingView,
) {
    companion object {
        /**
         * With a null parent the root's layout_ attributes are not applied until the caller adds
         * root to a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHiddenStoresBinding =
            bind(inflater.inflate(R.layout.activity_hidden_stores, null, false))

        @JvmStatic
        fun bind(view: View): ActivityHiddenStoresBinding =
            ActivityHiddenStoresBinding(
                view as LinearLayout,
                view.requireChild(R.id.hidden_stores_search),
                view.requireChild(R.id.hidden_stores_loading),
            )
    }
}
