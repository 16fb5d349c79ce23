package actions

/** What a bound click acts on (a voucher, an item...). */
interface ActionTarget
