package listener

/**
 * A screen that holds checkout state for the order-creation step (the checkout sheets). Marker
 * only: order creation casts it back to the sheet it came from.
 */
interface StateHolder
