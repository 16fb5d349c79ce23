/*
 * Passes the error flag, current value first, to the activity; StateFlow collection never
 * completes.
 */
package app.seltaria.favorites

import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity

suspend fun SeltaRiaFavoritesViewModel.collectFavoritesEvents(
  activity: SeltaRiaFavoritesListActivity,
) {
  error.collect { error ->
    activity.onFavoritesErrorChanged(error)
  }
}
