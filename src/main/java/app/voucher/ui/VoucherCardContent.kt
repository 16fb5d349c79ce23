/*
 * Emits Compose UI from one three-argument lambda: p1 is a layout scope, p2 the composer and p3
 * the change bits. Each branch first tests those bits and then either calls only P() or draws.
 * Kind 0 emits a single text call styled with a color chosen by selected. The other kind opens a
 * row node and then a nested column node through the same sequence of calls, and closes them in
 * reverse order, so the amount lands in the row after the column. Each choice driven by the
 * currency code or the voucher state is bracketed by a U call with a fixed key and t(false).
 */
package app.voucher.ui

import A0.k_2
import F.i0_2
import F.i_2
import F.j0_2
import F.u_2
import H0.E_2
import R.f3_2
import T.N0_2
import T.e_2
import T.m_2
import T.r_2
import T.t_2
import F.LayoutWeightElement
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.app.tgtg.model.remote.voucher.VoucherState
import dates.Dates
import f0.l_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import pricing.PriceFormatter
import theme.ButtonTypography
import theme.Palette
import theme.TextStyles
import z.e0_2

/**
 * Content lambda with two uses: for [kind] 0 it draws the `TextButton` label in [data], its color
 * animated by [selected]; otherwise it draws the `Card` row of the voucher in [data] with a currency
 * icon, the voucher name, its state line and its current amount.
 */
class VoucherCardContent(
    @JvmField val selected: Boolean,
    @JvmField val kind: Int,
    @JvmField val data: Any?,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        // p3 carries the change bits as a boxed number. A value that is not a Number makes this
        // cast throw before anything is drawn.
        val changed = (p3 as Number).toInt()
        when (kind) {
            0 -> {
                val scope = p1 as j0_2
                val composer = p2 as m_2
                // Draws unless the bits masked with 0x51 equal exactly 16 and B() returns true; in
                // that case only P() runs. For example, changed 16 masks to 16 and may skip, while
                // 17 masks to 17 and always draws.
                if ((changed and 0x51) == 16 && (composer as r_2).B()) {
                    (composer as r_2).P()
                } else {
                    // The type of data depends on kind: kind 0 needs a String and the other kind a
                    // CurrencyBasedVoucher further below. Pairing the wrong kind and data throws
                    // ClassCastException.
                    val label = data as String
                    f3_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        E_2.a(
                            3,
                            16744446,
                            (e0_2.a(
                                if (selected) {
                                    // selected picks Palette.accent or Palette.muted as the input
                                    // to e0_2.a. The a field of its value, cast to l0.s_2, becomes
                                    // the third argument to E_2.a, alongside
                                    // ButtonTypography.label.
                                    Palette.accent
                                } else {
                                    Palette.muted
                                },
                                null,
                                "",
                                composer,
                                384,
                                10,
                            ).value as l0.s_2).a,
                            0L, 0L, 0L, null, ButtonTypography.label, null, null, null, null,
                        ),
                        composer, 0, 0, 65534,
                    )
                }
            }

            else -> {
                val columnScope = p1 as u_2
                val composer = p2 as m_2
                if ((changed and 0x51) == 16 && (composer as r_2).B()) {
                    (composer as r_2).P()
                } else {
                    // This base modifier value is reused for the row padding, the icon and the
                    // spacer.
                    val modifier = l_2.a
                    val paddedModifier = androidx.compose.foundation.layout.c_2.p(modifier, 12)
                    val verticalAlignment = f0.a_2.k
                    val voucher = data as CurrencyBasedVoucher
                    val composerImpl = composer as r_2
                    // Row: currency icon, spacer, weighted text column, amount.
                    composerImpl.U(693286680)
                    // The row's policy comes from i0_2.a with i_2.a and f0.a_2.k. The column below
                    // repeats every following step, using F.t_2.a, i_2.c and f0.a_2.m instead.
                    val rowMeasurePolicy = i0_2.a(i_2.a, verticalAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    // The hash is read before the node is created, so it can be compared with K()
                    // afterwards.
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    val nodeFactory = k_2.b
                    val rowContent = androidx.compose.ui.layout.a_2.j(paddedModifier)
                    // If composerImpl.a is not an e_2, T2.f_2.d0() runs and a NullPointerException
                    // ends the draw. Every later step, including the column's repeat of this
                    // check, relies on a being an e_2.
                    val allowSkippingChildren = composerImpl.a is e_2
                    if (!allowSkippingChildren) {
                        T2.f_2.d0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    // O selects between o(nodeFactory) and i0(). The same nodeFactory also serves
                    // the column.
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    // These three values from k_2 are fetched once and reused for the column, so
                    // both nodes pass through the same t_2.f0 and r4.d_2.B calls.
                    val setMeasurePolicy = k_2.e
                    t_2.f0(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                    val setLocals = k_2.d
                    t_2.f0(composerImpl, localMap, setLocals)
                    val setCompositeKeyHash = k_2.f
                    // r4.d_2.B runs when O is true or when K() differs from the hash read before
                    // the node; otherwise it is skipped.
                    if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                        r4.d_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    // rowContent, built from paddedModifier, goes to r4.d_2.C with key 2058660585.
                    // The column uses the same key with its own content.
                    r4.d_2.C(0, rowContent, N0_2(composerImpl), composerImpl, 2058660585)
                    val currentAmount = voucher.currentAmount
                    // currentAmount is nullable. A null amount or currency leaves currencyCode
                    // null, which falls to the else branch and draws no icon.
                    val currency = currentAmount?.currency
                    composerImpl.U(-260122041)
                    // Uppercasing with Locale.ROOT lets a lowercase code such as eur match EUR
                    // under any device locale.
                    val currencyCode = currency?.uppercase(Locale.ROOT)
                    // Each of the eleven listed codes passes its own fixed number to t_2.V, inside
                    // a U and t(false) pair with its own key. Any other code yields null.
                    val currencyIcon = when (currencyCode) {
                        "AUD" -> {
                            composerImpl.U(-1255036225)
                            val v = t_2.V(2131231052, composerImpl)
                            composerImpl.t(false)
                            v
                        }

                        "CAD" -> {
                            composerImpl.U(-1255034369)
                            val v = t_2.V(2131231053, composerImpl)
                            composerImpl.t(false)
                            v
                        }

                        "CHF" -> {
                            composerImpl.U(-1255032513)
                            val v = t_2.V(2131231054, composerImpl)

                            composerImpl.t(false)
                            v
                        }

                        "CZK" -> {
                            composerImpl.U(-1255030657)
                            val v = t_2.V(2131231055, composerImpl)

                            composerImpl.t(false)
                            v
                        }

                        "DKK" -> {
                            composerImpl.U(-1255028801)
                            val v = t_2.V(2131231056, composerImpl)

                            composerImpl.t(false)
                            v
                        }

                        "EUR" -> {
                            composerImpl.U(-1255026945)
                            val v = t_2.V(2131231057, composerImpl)
                            composerImpl.t(false)
                            v
                        }

                        "GBP" -> {
                            composerImpl.U(-1255019521)
                            val v = t_2.V(2131231061, composerImpl)
                            composerImpl.t(false)
                            v
                        }

                        "NOK" -> {
                            composerImpl.U(-1255025089)
                            val v = t_2.V(2131231058, composerImpl)
                            composerImpl.t(false)
                            v
                        }

                        "PLN" -> {
                            composerImpl.U(-1255023233)
                            val v = t_2.V(2131231059, composerImpl)

                            composerImpl.t(false)
                            v
                        }

                        "SEK" -> {
                            composerImpl.U(-1255021377)
                            val v = t_2.V(2131231060, composerImpl)

                            composerImpl.t(false)
                            v
                        }

                        "USD" -> {
                            composerImpl.U(-1255017665)
                            val v = t_2.V(2131231062, composerImpl)
                            composerImpl.t(false)
                            v
                        }

                        else -> {
                            // Even with no match, a U and t(false) pair runs, so every branch
                            // leaves the same bracketing.
                            composerImpl.U(-250786522)
                            composerImpl.t(false)
                            null
                        }
                    }
                    // Pairs with the U(-260122041) call made before the when.
                    composerImpl.t(false)
                    // This group is opened and closed whether or not an icon exists, so only its
                    // contents vary.
                    composerImpl.U(1961945745)
                    if (currencyIcon != null) {
                        androidx.compose.foundation.a_2.c(
                            currencyIcon,
                            null,
                            androidx.compose.foundation.layout.c_2.r(modifier, 0.0f, 8, 1),
                            null,
                            null,
                            0.0f,
                            null,
                            composerImpl,
                            440,
                            120,
                        )
                    }
                    composerImpl.t(false)
                    // This call, with d_2.k(modifier, 16), always runs between the icon slot and
                    // the column, even when no icon was drawn.
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.d_2.k(modifier, 16),
                        composerImpl
                    )
                    // The weight is the constant 1.0f, so this check passes and coerceAtMost
                    // leaves it at 1.0f.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight " + 1.0f + "; must be greater than zero")
                    }
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // Column holding the name and the state line.
                    composerImpl.U(-483455358)
                    val columnPolicy = F.t_2.a(i_2.c, f0.a_2.m, composerImpl)
                    composerImpl.U(-1323940314)
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.p()
                    // The column content is built from the weight element rather than
                    // paddedModifier.
                    val columnContent = androidx.compose.ui.layout.a_2.j(element)
                    if (!allowSkippingChildren) {
                        T2.f_2.d0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    t_2.f0(composerImpl, columnPolicy, setMeasurePolicy)
                    t_2.f0(composerImpl, columnLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != columnKeyHash) {
                        r4.d_2.B(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                    }
                    r4.d_2.C(0, columnContent, N0_2(composerImpl), composerImpl, 2058660585)
                    // voucher.name is the first text in the column, drawn with TextStyles.title.
                    f3_2.b(
                        voucher.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, TextStyles.title, composerImpl, 0, 1572864, 65534,
                    )
                    val state = voucher.state
                    // PENDING formats validFromUtc and ACTIVE formats validToUtc; either date is
                    // the single argument passed to t_2.n0 with the state's stateString. Any other
                    // state gives null, and no second line is drawn.
                    val stateLine = when (state) {
                        VoucherState.PENDING -> {
                            composerImpl.U(-576072564)
                            val v = t_2.n0(
                                voucher.state.stateString,
                                arrayOf<Any?>(Dates.formatDate(voucher.validFromUtc)),
                                composerImpl
                            )
                            composerImpl.t(false)
                            v
                        }

                        VoucherState.ACTIVE -> {
                            composerImpl.U(-575818674)
                            val v = t_2.n0(
                                voucher.state.stateString,
                                arrayOf<Any?>(Dates.formatDate(voucher.validToUtc)),
                                composerImpl
                            )
                            composerImpl.t(false)
                            v
                        }

                        else -> {
                            composerImpl.U(-575586981)
                            composerImpl.t(false)
                            null
                        }
                    }
                    if (stateLine != null) {
                        f3_2.b(
                            stateLine, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            if (selected && voucher.state == VoucherState.ACTIVE) {
                                TextStyles.highlightedBody
                            } else {
                                TextStyles.body
                            },
                            composerImpl, 0, 0, 65534,
                        )
                    }
                    // This first E call follows the column's last text and ends the column, so the
                    // amount drawn next becomes a row child placed after the column.
                    r4.d_2.E(composerImpl, false, true, false, false)
                    // currentAmount is passed as is, null included, together with 1 to
                    // PriceFormatter.format.
                    f3_2.b(
                        PriceFormatter.format(voucher.currentAmount, 1), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, TextStyles.amount, composerImpl, 0, 1572864, 65534,
                    )
                    // This second, identical E call ends the row that was opened first.
                    r4.d_2.E(composerImpl, false, true, false, false)
                }
            }
        }
        return Unit
    }
}
