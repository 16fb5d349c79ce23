package rating

/** Where the rating screen was opened from. */
enum class RatingSource { ORDER, NOTIFICATION, ORDER_LIST }
