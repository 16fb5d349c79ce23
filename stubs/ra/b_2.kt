// Stand-in for the static ra.b_2.n0(activity), called by the order screen's kind-6 action
// (app.invitation.ActivityAction). What it does is unknown; it does nothing and returns Unit.
package ra

import android.app.Activity

object b_2 {
    @JvmStatic
    fun n0(activity: Activity): Any = Unit
}
