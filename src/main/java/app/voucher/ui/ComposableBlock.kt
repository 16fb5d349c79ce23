/*
 * Captures a set of arguments when constructed and replays them on each invoke. The two public
 * constructors take the same types with enabled and tag swapped, and that parameter order alone
 * fixes kind at 1 or 0. invoke delegates to render, which reads every argument from the fields,
 * including the stored changed value.
 */
package app.voucher.ui

import T.m_2
import T.t_2
import cards.CardButtons
import f0.o_2
import kotlin.jvm.internal.Lambda
import payment.PaymentRequestFactory

/**
 * Composable content that forwards its slots to [PaymentRequestFactory.actionButton] when [kind] is 0
 * and to [CardButtons.cardButton] otherwise.
 */
class ComposableBlock private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: o_2?,
    @JvmField val tag: String?,
    @JvmField val enabled: Boolean,
    @JvmField val content: Function0<*>?,
    @JvmField val changed: Int,
    @JvmField val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<m_2?, Int, Unit> {

    constructor(
        modifier: o_2?,
        tag: String?,
        enabled: Boolean,
        content: Function0<*>?,
        changed: Int,
        defaultFlags: Int,
    ) : this(1, modifier, tag, enabled, content, changed, defaultFlags)

    constructor(
        modifier: o_2?,
        enabled: Boolean,
        tag: String?,
        content: Function0<*>?,
        changed: Int,
        defaultFlags: Int,
    ) : this(0, modifier, tag, enabled, content, changed, defaultFlags)

    override fun invoke(composer: m_2?, changed1: Int) {
        render(composer, changed1)
    }

    fun render(composer: m_2?, changed1: Int) {
        when (kind) {
            // changed or 1 sets the lowest bit before t_2.o0 is called. A stored changed of 6 is
            // sent as 7, and 7 stays 7. Both branches pass their arguments in the same order.
            0 -> PaymentRequestFactory.actionButton(
                t_2.o0(changed or 1),
                defaultFlags,
                composer,
                modifier,
                tag,
                content,
                enabled,
            )

            else -> CardButtons.cardButton(
                t_2.o0(changed or 1),
                defaultFlags,
                composer,
                modifier,
                tag,
                content,
                enabled
            )
        }
    }
}
