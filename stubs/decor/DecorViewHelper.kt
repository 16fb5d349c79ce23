// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat under a minified name
// (decor.DecorViewHelper): it only keeps the view it was made for.
package decor

import android.view.View

class DecorViewHelper(val view: View)
