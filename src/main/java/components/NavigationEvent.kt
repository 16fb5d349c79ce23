package components

/** A navigation request sent to a screen; [code] says which (11 = refresh the order). */
class NavigationEvent(val code: Int)
