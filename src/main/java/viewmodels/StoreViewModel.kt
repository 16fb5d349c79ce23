package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The store a store screen shows, shared by the views inside it. */
class StoreViewModel : ViewModel() {
    val storeId = MutableStateFlow<String?>(null)
}
