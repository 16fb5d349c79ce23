/*
 * Passes the loading flag, current value first, to the activity; StateFlow collection never
 * completes.
 */
package app.seltaria.favorites

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity

suspend fun SeltaRiaFavoritesViewModel.collectFavoritesState(
  activity: SeltaRiaFavoritesListActivity,
) {
  loading.collect { loading ->
    activity.onFavoritesLoadingChanged(loading)
  }
}
