package app.voucher.ui

import kotlin.jvm.internal.Lambda

/** Ignores the number it is given. */
class NoOpIntConsumer(arity: Int) : Lambda<Unit>(arity), Function1<Int, Unit> {
    override fun invoke(index: Int) {}

    companion object {
        /**
         * A single shared instance of arity 1, so callers can reuse it instead of allocating a new
         * no-op.
         */
        @JvmField
        val INSTANCE = NoOpIntConsumer(1)
    }
}
