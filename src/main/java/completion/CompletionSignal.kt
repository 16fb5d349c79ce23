package completion

/** Marks a screen on which a purchase can be completed. */
interface CompletionSignal
