/*
 * Sends a favourite update with false for the item; only on success is the hasFavoritesChanged
 * setting written true.
 */
package app.seltaria.favorites

import com.app.tgtg.model.remote.item.response.BasicItem
import preferences.writeBoolean
import settings.AppSettings

internal suspend fun SeltaRiaFavoritesViewModel.markFavoriteChanged(item: BasicItem) {
  itemRepository.updateFavorite(item.information.itemId, false).onSuccess {
    val appSettings = AppSettings.settings
    appSettings.writeBoolean("hasFavoritesChanged", true)
  }
}
