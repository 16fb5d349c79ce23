// Stand-in for androidx.navigation names the checkout's decompiled sheet bodies use:
// Navigation.navigate = NavController.navigate(route) with defaults, BackStackEntry =
// NavBackStackEntry.
package navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions

typealias BackStackEntry = NavBackStackEntry

object Navigation {
    @JvmStatic
    fun navigate(navController: NavController, route: String, navOptions: NavOptions?, mask: Int) {
        navController.navigate(route, navOptions)
    }
}
