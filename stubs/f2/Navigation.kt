// Stand-in for androidx.navigation under minified names (f2): k_2 is NavBackStackEntry, and
// o_2.n / Analytics.track are the NavController.navigate(route) default-argument helpers.
package f2

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions

typealias k_2 = NavBackStackEntry

object o_2 {
    /** NavController.navigate(route, navOptions, navigatorExtras) with defaults in [mask]. */
    @JvmStatic
    fun n(navController: NavController, route: String, navOptions: NavOptions?, mask: Int) {
        navController.navigate(route, navOptions)
    }
}

object Analytics {
    /** NavController.navigate(route). */
    @JvmStatic
    fun track(navController: NavController, route: String) {
        navController.navigate(route)
    }
}
