/*
 * Loads onboarding settings and posts them on onboardingSettingsEvent only on success; a failed
 * result leaves the event untouched.
 */
package app.eldevia

import event.AddressValidatedEvent

internal suspend fun MyStoreViewModel.fetchOnboardingSettings() {
    storeRepository.getOnboardingSettings().onSuccess { response ->
        onboardingSettingsEvent.value = AddressValidatedEvent(response)
    }
}
