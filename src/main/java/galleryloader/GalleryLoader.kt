package galleryloader

import repository.UserRepository
import security.SecureStorage

/** Loads the pictures of the gallery screen for the signed-in user. */
class GalleryLoader(
    val userRepository: UserRepository,
    val secureStorage: SecureStorage,
)
