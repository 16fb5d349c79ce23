package com.app.tgtg.activities.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.response.BasicItem
import discover.FavoriteCallbacks
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.ItemRepository

/** The discover list: one bucket of items; a card's heart turns the item's favourite over. */
class DiscoverViewModel(private val itemRepository: ItemRepository) : ViewModel(), FavoriteCallbacks {
    private val mutableItems = MutableStateFlow<List<BasicItem>?>(null)
    val items: StateFlow<List<BasicItem>?> = mutableItems
    val isLoading = MutableStateFlow(false)
    val loadFailed = MutableStateFlow(false)

    fun load() {
        viewModelScope.launch {
            isLoading.value = true
            val result = itemRepository.loadSingleBucket(BucketFillerType("Discover"), SingleBucketPaging(0, 50))
            result.onSuccess { mutableItems.value = it.bucket.items }
            loadFailed.value = result.isFailure
            isLoading.value = false
        }
    }

    /** Sends the other favourite state of [item], then lists the bucket again to show it. */
    override fun onFavoriteClicked(item: BasicItem) {
        viewModelScope.launch {
            itemRepository.updateFavorite(item.information.itemId, !item.favorite)
            load()
        }
    }
}
