package j5

import api.ApiService
import repository.UserRepository

/** An activity-scoped helper that the activity component builds: the user's data and the backend. */
class c_2(
    val userRepository: UserRepository,
    val apiService: ApiService,
)
