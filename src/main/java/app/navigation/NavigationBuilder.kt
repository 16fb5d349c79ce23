package app.navigation

import android.app.Activity
import android.content.Intent

/** The app's top-level screens, by the activity that shows each. */
enum class NavDestination(val activityClassName: String) {
    DISCOVER("com.app.tgtg.activities.main.MainActivity"),
    MY_STORE("com.app.tgtg.activities.tabmepage.mystore.MyStoreActivity"),
}

/**
 * Opens a top-level screen from [activity]: set [destination] (and optionally [clearBackStack] and
 * the transition animations), then [navigate].
 */
class NavigationBuilder(private val activity: Activity) {
    var destination: NavDestination? = null
    var clearBackStack: Boolean = false
    var enterAnimation: Int = 0
    var exitAnimation: Int = 0

    fun navigate() {
        val target = checkNotNull(destination) { "No destination to navigate to" }
        val intent = Intent().setClassName(activity, target.activityClassName)
        if (clearBackStack) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        if (enterAnimation != 0 || exitAnimation != 0) {
            activity.overridePendingTransition(enterAnimation, exitAnimation)
        }
    }
}
