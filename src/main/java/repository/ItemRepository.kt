package repository

import api.ApiService
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import okhttp3.ResponseBody
import java.util.TimeZone

/** Items: discover buckets and favourites. */
class ItemRepository(
    val api: ApiService,
) {
    /** One page of the bucket [type]; the device's UTC offset (seconds) and clock format go along. */
    suspend fun loadSingleBucket(type: BucketFillerType, paging: SingleBucketPaging): Result<DiscoverSingleBucketResponse> {
        val offsetSeconds = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        return api.getDiscoverBucket(DiscoverSingleBucketRequest(bucket = type, paging = paging), offsetSeconds.toString(), null)
    }

    /** The item [itemId] as the backend has it now. */
    suspend fun fetchItem(itemId: String): Result<com.app.tgtg.model.remote.item.response.BasicItem> {
        val offsetSeconds = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        return api.getItem(itemId, com.app.tgtg.model.remote.item.requests.ItemRequest(), offsetSeconds.toString(), null)
    }

    /** Marks [itemId] as a favourite or not. */
    suspend fun updateFavorite(itemId: String?, favorite: Boolean): Result<ResponseBody> =
        api.updateFavorite(itemId, SetFavoriteRequest(favorite))
}
