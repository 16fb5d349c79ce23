package app.seltaria.favorites

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.discover.response.Bucket
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import repository.ItemRepository

class SeltaRiaFavoritesViewModel(
  internal val itemRepository: ItemRepository,
) : ViewModel() {
  /**
   * null means not loaded yet, which is distinct from an empty list.
   */
  internal val mutableItems = MutableStateFlow<ArrayList<BasicItem>?>(null)
  val items: StateFlow<ArrayList<BasicItem>?> = mutableItems
  internal val mutableBucket = MutableStateFlow<Bucket?>(null)
  val bucket: StateFlow<Bucket?> = mutableBucket
  /**
   * Starts true so the screen shows loading before the first request completes; error stays null
   * until a failure.
   */
  internal val mutableLoading = MutableStateFlow(true)
  val loading: StateFlow<Boolean?> = mutableLoading
  internal val mutableError = MutableStateFlow<Boolean?>(null)
  val error: StateFlow<Boolean?> = mutableError
  internal val pageSize = 50
}
