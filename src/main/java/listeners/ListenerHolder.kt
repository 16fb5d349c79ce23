package listeners

/** Holds an optional callback that its owner runs when its event happens. */
interface ListenerHolder {
    val listener: (() -> Unit)?
}
