package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The user a profile screen shows, shared by the views inside it. */
class ProfileViewModel : ViewModel() {
    val userId = MutableStateFlow<String?>(null)
}
