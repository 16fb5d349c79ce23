package swipe

/** Told when the user has swiped the redeem button to its end. */
fun interface SwipeListener {
    fun onSwipe()
}
