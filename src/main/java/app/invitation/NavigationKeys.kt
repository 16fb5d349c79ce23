package app.invitation

/** The keys under which the order screens get their arguments. */
object NavigationKeys {
    object Args {
        const val ORDER_ID: String = "order_id"
    }
}
