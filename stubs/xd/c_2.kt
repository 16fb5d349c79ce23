// Stand-in for timber.log.Timber under its minified name (xd.c_2): the Forest companion is
// field a, and its log call a(message) writes through the real Timber.
package xd

import timber.log.Timber

class c_2 {
    object a {
        @JvmStatic
        fun a(message: String) {
            Timber.d(message)
        }
    }
}
