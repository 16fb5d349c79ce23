/*
 * Fetches the first page (pageSize items) of the favourites bucket; success publishes bucket and
 * items, failure keeps them and sets the error flag, and loading ends either way.
 */
package app.seltaria.favorites

import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging

internal suspend fun SeltaRiaFavoritesViewModel.loadFavoritesBucket() {
  val result = itemRepository.loadSingleBucket(
    BucketFillerType("FavoritesSeltaRia"),
    SingleBucketPaging(0, pageSize),
  )
  result.onSuccess { loadedBucket ->
    mutableBucket.value = loadedBucket.bucket
    mutableItems.value = loadedBucket.bucket.items
  }
  mutableLoading.value = false
  if (result.isFailure) {
    mutableError.value = true
  }
}
