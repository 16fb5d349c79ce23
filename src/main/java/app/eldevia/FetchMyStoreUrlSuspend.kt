/*
 * Fetches user settings, then posts their myStoreUrl on myStoreUrlEvent as an
 * AddressValidatedEvent.
 */
package app.eldevia

import event.AddressValidatedEvent

internal suspend fun MyStoreViewModel.loadMyStoreUrl() {
    val settings = userRepository.fetchUserSettings()
    myStoreUrlEvent.value = AddressValidatedEvent(settings.myStoreUrl)
}
