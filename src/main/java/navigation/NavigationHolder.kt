package navigation

/** Holds the callback that navigates on when its owner is done. */
interface NavigationHolder {
    val callback: () -> Unit
}
