package datastore

import android.content.SharedPreferences

/** Remembers which hints and banners the user has seen already. */
class SeenDataStore(val preferences: SharedPreferences)
