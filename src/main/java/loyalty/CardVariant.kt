package loyalty

/** The three looks of the loyalty card and its stamps; the order is the XML enum's (0, 1, 2). */
enum class CardVariant { NORMAL, SMALL, BANNER }
