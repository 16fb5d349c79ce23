package app.seltaria.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.Bucket
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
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

  /** The loading flag, set by the screen before it starts a load. */
  val isLoading: MutableStateFlow<Boolean> get() = mutableLoading

  /** What the screen shows besides the list. */
  val uiState: Flow<FavoritesUiState> get() = loading.map { FavoritesUiState(isLoading = it == true) }

  /** A message (string resource) for each failed load. */
  val errors: Flow<Int> get() = error.filter { it == true }.map { R.string.generic_error }

  private val mutableOpenItem = MutableSharedFlow<String?>(extraBufferCapacity = 1)

  /** The id of each item the user opens. */
  val openItem: SharedFlow<String?> = mutableOpenItem

  suspend fun load() {
    loadFavoritesBucket()
  }

  fun emitItemSelected(item: BasicItem) {
    mutableOpenItem.tryEmit(item.information.itemId)
  }

  /** Removes [item] from the favourites and lists them again. */
  fun unfavorite(item: BasicItem) {
    viewModelScope.launch {
      markFavoriteChanged(item)
      loadFavoritesBucket()
    }
  }
}

/** The favourites screen's state besides the list. */
data class FavoritesUiState(val isLoading: Boolean)
