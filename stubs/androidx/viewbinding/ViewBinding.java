// Stands in for androidx.viewbinding:viewbinding (ViewBinding), served only by Google's Maven.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
