package measure

/** Where a popup is anchored on screen: the anchor's bounds in px. */
data class Coordinates(val left: Int, val top: Int, val width: Int, val height: Int)
