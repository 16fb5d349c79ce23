/*
 * Builds the body of a special-reward card as a three-argument function that the caller invokes
 * with a column scope, a composer and a change mask. The card stacks a header row (a remote logo
 * or a fallback image, beside the store name and address), then a details block with the reward
 * text, an expiry line and a terms link. Only when expandedState holds true does it add more below
 * that: pendingState then chooses between a loading animation with text and an info row above a
 * claim button. The text colours in the always-shown part switch on expandedState. Every nested
 * layout is opened and closed in order on the one composer, so the opening and closing calls have
 * to change together.
 */
package app.rewards.ui

import B0.W0_2
import B0.r0_2

import F.i0_2
import F.k0_2
import F.t_2
import F.u_2

import H0.E_2
import H0.y_2

import kotlinx.coroutines.CoroutineScope

import Ka.m0_2

import L2.K_2

import R.f3_2
import R.u0_2

import T.N0_2
import T.U0_2
import T.e0_2
import T.h0_2
import T.r_2

import X3.p_2

import F.HorizontalAlignElement

import app.torlania.SpecialRewardStatus
import app.torlania.TorlaNiaViewModel

import com.app.tgtg.model.remote.specialrewards.SpecialReward

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function3

/**
 * Holds everything the card body reads. expandedState and pendingState are both read as Boolean,
 * and expiryHelper is consulted only through isExpired. coroutineScope, onAction and labelAlpha
 * reach the claim button's click handler, and labelAlpha also sets the label's alpha.
 * loadingAnimation is used only in the pending branch, where it is passed through na.b_2.M to the
 * animation call.
 */
class SpecialRewardCardContent(
    val reward: SpecialReward,
    val expandedState: h0_2,
    val expiryHelper: TorlaNiaViewModel,
    val pendingState: h0_2,
    val coroutineScope: CoroutineScope,
    val onAction: () -> Unit,
    val labelAlpha: e0_2,
    val loadingAnimation: p_2,
) : Function3<u_2, T.m_2, Int, Unit> {
    /**
     * changed is masked with 0x51 and compared to 16. For changed = 0x10 the mask gives 16, so B()
     * decides whether the content runs. For changed = 0x11 the mask gives 0x11 = 17, so the
     * content is emitted whatever B() returns. The column parameter is never read, because the
     * card builds its own column inside whatever scope it is given.
     */
    override fun invoke(
        column: u_2,
        composer: T.m_2,
        changed: Int,
    ) {
        // Content is only skipped when nothing changed and the composer allows skipping.
        if ((changed and 0x51) != 16 || !(composer as r_2).B()) {
            // Every padding, size and alignment chain below starts either from this base modifier
            // or from fillMaxWidth, so a change here reaches the whole card.
            val modifier = f0.l_2.a
            // Both values come from J8.a_2.D by resource id. The second id, 2131166098, is reused
            // for the header spacing, the loading block and the action column. The first id,
            // 2131166095, recurs for the text column, the expiry line and the terms link.
            val paddedCardModifier =
                androidx.compose.foundation.layout.c_2.q(
                    modifier,
                    J8.a_2.D(2131166095, composer),
                    J8.a_2.D(2131166098, composer),
                )
            // The same cast is made in the skip check above, but that check can finish on its
            // first half without evaluating it. From here on, a composer of another type fails
            // with ClassCastException before any layout starts.
            val composerImpl = composer as r_2
            composerImpl.U(-483455358)
            // columnArrangement and columnAlignment are shared by every column in the card: the
            // outer card, the text column, the details block, the loading block and the action
            // column.
            val columnArrangement = F.i_2.c
            val columnAlignment = f0.a_2.m
            val cardMeasurePolicy = t_2.a(columnArrangement, columnAlignment, composerImpl)
            composerImpl.U(-1323940314)
            // P is read before the node work starts, so that the comparison with K() further down
            // can tell whether the key hash still has to be applied.
            val cardKeyHash = composerImpl.P
            val cardLocals = composerImpl.p()
            // nodeFactory and the three setters read from A0.k_2 are taken once here and shared by
            // every nested layout below, including the rows and the box.
            val nodeFactory = A0.k_2.b
            val cardContent = androidx.compose.ui.layout.a_2.j(paddedCardModifier)
            val applier = composerImpl.a
            // This applier type check comes before X() in every nested layout of the card.
            if (applier !is T.e_2) {
                T2.f_2.d0()
            }
            composerImpl.X()
            // O chooses between handing nodeFactory to o and calling i0. The same branch recurs,
            // unchanged, before each nested layout below.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = A0.k_2.e
            T.t_2.f0(composerImpl, cardMeasurePolicy, setMeasurePolicy)
            val setLocals = A0.k_2.d
            T.t_2.f0(composerImpl, cardLocals, setLocals)
            val setKeyHash = A0.k_2.f
            // setKeyHash is applied when O is true, or when K() no longer equals cardKeyHash. When
            // neither holds, the step is skipped.
            if (composerImpl.O || composerImpl.K() != cardKeyHash) {
                r4.d_2.B(cardKeyHash, composerImpl, cardKeyHash, setKeyHash)
            }
            r4.d_2.C(0, cardContent, N0_2(composerImpl), composerImpl, 2058660585)
            // Header row: store logo, name and address
            val fillMaxWidth = androidx.compose.foundation.layout.d_2.a
            // The header's spacing uses the same resource value as the second value of the card
            // padding, and fillMaxWidth then spans the header across the card.
            val headerModifier =
                androidx.compose.foundation.layout.c_2.t(modifier, 0f, 0f, 0f, J8.a_2.D(2131166098, composerImpl), 7)
                    .c(fillMaxWidth)
            composerImpl.U(693286680)
            // rowArrangement and verticalAlignment are reused for the info row in the action
            // branch, so both rows line up their children the same way.
            val rowArrangement = F.i_2.a
            val verticalAlignment = f0.a_2.j
            val headerMeasurePolicy = i0_2.a(rowArrangement, verticalAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val headerKeyHash = composerImpl.P
            val headerLocals = composerImpl.p()
            val headerContent = androidx.compose.ui.layout.a_2.j(headerModifier)
            if (applier !is T.e_2) {
                T2.f_2.d0()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            T.t_2.f0(composerImpl, headerMeasurePolicy, setMeasurePolicy)
            T.t_2.f0(composerImpl, headerLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != headerKeyHash) {
                r4.d_2.B(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            r4.d_2.C(0, headerContent, N0_2(composerImpl), composerImpl, 2058660585)
            // rowScope aligns both logo variants with logoAlignment and sets the text column's
            // share of the row.
            val rowScope = k0_2.a
            // logoUrl is read once, so both null checks see the same value. Because their
            // conditions are complementary, exactly one image block emits. Each block sits in its
            // own U(...)/t(false) pair with a distinct key.
            val logoUrl = reward.storeLogoUrl
            composerImpl.U(1182448170)
            val logoAlignment = f0.a_2.k
            if (logoUrl != null) {
                val logoShape = M.g_2.a
                // The remote logo and the fallback get the same shape, border width, accent colour
                // and 40 argument, so they fill the same slot and swapping one for the other does
                // not shift the text.
                c8.l_2.b(
                    logoUrl,
                    rowScope.a(
                        androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.a_2.f(androidx.compose.ui.draw.a_2.b(modifier, logoShape), 1, theme.Palette.accent, logoShape),
                            40,
                        ),
                        logoAlignment,
                    ),
                    y0.k_2.a,
                    composerImpl,
                    1572912,
                    4024,
                )
            }
            composerImpl.t(false)
            composerImpl.U(1182448078)
            if (logoUrl == null) {
                val fallbackShape = M.g_2.a
                // The fallback image is read from resource 2131231014 and is framed exactly like
                // the remote logo above.
                androidx.compose.foundation.a_2.c(
                    T.t_2.V(2131231014, composerImpl),
                    null,
                    rowScope.a(
                        androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.a_2.f(androidx.compose.ui.draw.a_2.b(modifier, fallbackShape), 1, theme.Palette.accent, fallbackShape),
                            40,
                        ),
                        logoAlignment,
                    ),
                    null,
                    null,
                    0f,
                    null,
                    composerImpl,
                    56,
                    120,
                )
            }
            composerImpl.t(false)
            // The text column starts from the same spacing resource as the card padding and uses
            // logoAlignment, so the name and address line up with whichever image was drawn.
            val textModifier =
                rowScope.b(
                    rowScope.a(
                        androidx.compose.foundation.layout.c_2.t(modifier, J8.a_2.D(2131166095, composerImpl), 0f, 0f, 0f, 14),
                        logoAlignment,
                    ).c(fillMaxWidth),
                    1.0f,
                    true,
                )
            composerImpl.U(-483455358)
            val textMeasurePolicy = t_2.a(columnArrangement, columnAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val textKeyHash = composerImpl.P
            val textLocals = composerImpl.p()
            val textContent = androidx.compose.ui.layout.a_2.j(textModifier)
            if (applier !is T.e_2) {
                T2.f_2.d0()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            T.t_2.f0(composerImpl, textMeasurePolicy, setMeasurePolicy)
            T.t_2.f0(composerImpl, textLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != textKeyHash) {
                r4.d_2.B(textKeyHash, composerImpl, textKeyHash, setKeyHash)
            }
            r4.d_2.C(0, textContent, N0_2(composerImpl), composerImpl, 2058660585)
            // The store name turns onExpandedCard when na.b_2.L(expandedState) is true and uses
            // the text colour otherwise. It has the same body typography as the address.
            f3_2.b(
                reward.storeName,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                E_2.a(
                    5,
                    16744446,
                    if (na.b_2.L(expandedState)) theme.Palette.onExpandedCard else theme.Palette.text,
                    0L,
                    0L,
                    0L,
                    null,
                    L7.Typography.body,
                    null,
                    null,
                    null,
                    null,
                ),
                composerImpl,
                0,
                0,
                65534,
            )
            // The address is spaced from the name with resource 2131166100. Like the name, it
            // picks its colour from expandedState.
            f3_2.b(
                reward.storeAddress,
                androidx.compose.foundation.layout.c_2.t(modifier, 0f, J8.a_2.D(2131166100, composerImpl), 0f, 0f, 13),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                E_2.a(
                    5,
                    16744446,
                    if (expandedState.getValue() as Boolean) theme.Palette.onExpandedCard else theme.Palette.text,
                    0L,
                    0L,
                    0L,
                    null,
                    L7.Typography.body,
                    null,
                    null,
                    null,
                    null,
                ),
                composerImpl,
                0,
                0,
                65532,
            )
            // These calls close what the text column and the header row opened, in reverse order.
            // Adding or removing a nested layout means changing both the opening and the closing
            // calls together.
            r4.d_2.E(composerImpl, false, true, false, false)
            composerImpl.t(false)
            composerImpl.t(true)
            composerImpl.t(false)
            composerImpl.t(false)
            // Reward details, expiry and terms link
            val detailsModifier = HorizontalAlignElement(columnAlignment).c(fillMaxWidth)
            composerImpl.U(-483455358)
            val detailsMeasurePolicy = t_2.a(columnArrangement, columnAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val detailsKeyHash = composerImpl.P
            val detailsLocals = composerImpl.p()
            val detailsContent = androidx.compose.ui.layout.a_2.j(detailsModifier)
            if (applier !is T.e_2) {
                T2.f_2.d0()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.i0()
            }
            T.t_2.f0(composerImpl, detailsMeasurePolicy, setMeasurePolicy)
            T.t_2.f0(composerImpl, detailsLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != detailsKeyHash) {
                r4.d_2.B(detailsKeyHash, composerImpl, detailsKeyHash, setKeyHash)
            }
            r4.d_2.C(0, detailsContent, N0_2(composerImpl), composerImpl, 2058660585)
            // rewardDetailsText falls back to description only when it is null. An empty
            // rewardDetailsText is shown as an empty line.
            f3_2.b(
                reward.rewardDetailsText ?: reward.description,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                E_2.a(
                    5,
                    16744446,
                    if (expandedState.getValue() as Boolean) theme.Palette.onExpandedCard else theme.Palette.muted,
                    0L,
                    0L,
                    0L,
                    null,
                    L7.Typography.bodyLarge,
                    null,
                    null,
                    null,
                    null,
                ),
                composerImpl,
                0,
                0,
                65534,
            )
            val expiryModifier = androidx.compose.foundation.layout.c_2.t(modifier, 0f, J8.a_2.D(2131166095, composerImpl), 0f, 0f, 13)
            // Enum valueOf throws IllegalArgumentException for a status string that does not match
            // a SpecialRewardStatus constant exactly. Any reward with an unknown status fails the
            // whole card here.
            val rewardStatus = SpecialRewardStatus.valueOf(reward.status)
            // The string resource is picked by ordinal. For ordinal 0, isExpired on the expiration
            // date chooses between 2132019125 and 2132019124. Ordinals 1 and 2 map to one fixed id
            // each. Any higher ordinal throws NoWhenBranchMatchedException, so a new status
            // constant needs a branch here.
            val expiryRes =
                when (rewardStatus.ordinal) {
                    0 -> if (expiryHelper.isExpired(reward.expirationDate)) 2132019125 else 2132019124
                    1 -> 2132019128
                    2 -> 2132019122
                    else -> throw NoWhenBranchMatchedException()
                }
            // Whichever resource was chosen, the expiration date formatted by
            // dates.Dates.formatDate is passed as its only format argument.
            f3_2.b(
                T.t_2.n0(
                    expiryRes,
                    arrayOf<Any?>(dates.Dates.formatDate(reward.expirationDate)),
                    composerImpl,
                ),
                expiryModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                E_2.a(
                    5,
                    16744446,
                    if (expandedState.getValue() as Boolean) theme.Palette.onExpandedCard else theme.Palette.muted,
                    0L,
                    0L,
                    0L,
                    null,
                    L7.Typography.caption,
                    null,
                    null,
                    null,
                    null,
                ),
                composerImpl,
                0,
                0,
                65532,
            )
            // termsLabel is the visible link text. termsStyle is built with default arguments,
            // passing 65535 as its last value.
            val termsLabel = T.t_2.m0(2132019142, composerImpl)
            val termsStyle = y_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
            composerImpl.U(1182603487)
            // The fallback resource 2132017704 is looked up only when termsUrl is empty. That
            // conditional lookup sits between U(1182603487) and t(false).
            val termsUrl =
                reward.termsUrl.ifEmpty {
                    T.t_2.m0(2132017704, composerImpl)
                }
            composerImpl.t(false)
            // The same annotatedText is both displayed by K_2.e and given to LinkClickHandler, so
            // the click handler sees the link that is drawn.
            val annotatedText = f9.LinkText.withUrl(termsLabel, termsStyle, termsUrl, composerImpl, 0)
            // The handler comes from composerImpl.m(r0_2.o). A value of a type other than W0_2
            // throws ClassCastException here.
            val uriHandler = composerImpl.m(r0_2.o) as W0_2
            K_2.e(
                annotatedText,
                androidx.compose.foundation.layout.c_2.t(modifier, 0f, J8.a_2.D(2131166095, composerImpl), 0f, 0f, 13),
                E_2.a(
                    5,
                    16740350,
                    if (expandedState.getValue() as Boolean) theme.Palette.onExpandedCard else theme.Palette.text,
                    0L,
                    0L,
                    0L,
                    null,
                    L7.Typography.body,
                    null,
                    null,
                    null,
                    S0.j_2.c,
                ),
                false,
                0,
                0,
                null,
                D4.LinkClickHandler(
                    annotatedText,
                    uriHandler,
                    1,
                ),
                composerImpl,
                0,
                120,
            )
            // This closes the details block before the expanded section. Nothing after it is part
            // of that column.
            r4.d_2.E(composerImpl, false, true, false, false)
            // When collapsed, the card ends after the terms link. When expanded, pendingState
            // picks the loading block or the action block, and each branch has its own U key.
            if (expandedState.getValue() as Boolean) {
                if (pendingState.getValue() as Boolean) {
                    // Loading animation while the reward is being processed
                    composerImpl.U(-2000293106)
                    // The loading block uses the same spacing resource as the card padding and
                    // spans the full width.
                    val loadingModifier =
                        androidx.compose.foundation.layout.c_2.t(modifier, 0f, J8.a_2.D(2131166098, composerImpl), 0f, 0f, 13)
                            .c(fillMaxWidth)
                    composerImpl.U(-483455358)
                    val loadingMeasurePolicy = t_2.a(columnArrangement, columnAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val loadingKeyHash = composerImpl.P
                    val loadingLocals = composerImpl.p()
                    val loadingContent = androidx.compose.ui.layout.a_2.j(loadingModifier)
                    if (applier !is T.e_2) {
                        T2.f_2.d0()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, loadingMeasurePolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, loadingLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != loadingKeyHash) {
                        r4.d_2.B(loadingKeyHash, composerImpl, loadingKeyHash, setKeyHash)
                    }
                    r4.d_2.C(0, loadingContent, N0_2(composerImpl), composerImpl, 2058660585)
                    val centerAlignment = f0.a_2.n
                    // The animation is built from na.b_2.M(loadingAnimation) and centred with
                    // centerAlignment, with 58 as its size argument.
                    m0_2.l(
                        na.b_2.M(loadingAnimation),
                        androidx.compose.foundation.layout.d_2.k(HorizontalAlignElement(centerAlignment), 58),
                        false,
                        false,
                        0f,
                        Int.MAX_VALUE,
                        false,
                        false,
                        false,
                        null,
                        false,
                        false,
                        null,
                        null,
                        false,
                        false,
                        null,
                        false,
                        null,
                        composerImpl,
                        1572872,
                        0,
                        0,
                        2097084,
                    )
                    val loadingTextModifier = HorizontalAlignElement(centerAlignment)
                    // The loading text shares centerAlignment with the animation. Unlike the other
                    // texts, it uses the loadingText colour, T.t_2.N(24) and the typography's
                    // fontFamily.
                    f3_2.b(
                        T.t_2.m0(2132019139, composerImpl),
                        loadingTextModifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        E_2(
                            theme.Palette.loadingText,
                            T.t_2.N(24),
                            null,
                            L7.Typography.fontFamily,
                            0L,
                            0L,
                            16777180,
                        ),
                        composerImpl,
                        0,
                        0,
                        65532,
                    )
                    // This closes the loading column. The t(false) after it ends the branch,
                    // mirroring the U(-2000293106) that opened it.
                    r4.d_2.E(composerImpl, false, true, false, false)
                    composerImpl.t(false)
                } else {
                    // Info row and action button
                    composerImpl.U(-2004485143)
                    // The action column is spaced with resource 2131166098 and wrapped in d_2.q.
                    // It holds the info row and the box with the button.
                    val detailsRowModifier =
                        androidx.compose.foundation.layout.d_2.q(
                            androidx.compose.foundation.layout.c_2.t(
                                modifier,
                                0f,
                                J8.a_2.D(2131166098, composerImpl),
                                0f,
                                0f,
                                13,
                            ),
                        )
                    composerImpl.U(-483455358)
                    val actionMeasurePolicy = t_2.a(columnArrangement, columnAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val actionKeyHash = composerImpl.P
                    val actionLocals = composerImpl.p()
                    val actionContent = androidx.compose.ui.layout.a_2.j(detailsRowModifier)
                    if (applier !is T.e_2) {
                        T2.f_2.d0()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, actionMeasurePolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, actionLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != actionKeyHash) {
                        r4.d_2.B(actionKeyHash, composerImpl, actionKeyHash, setKeyHash)
                    }
                    r4.d_2.C(0, actionContent, N0_2(composerImpl), composerImpl, 2058660585)
                    // The info row reuses the header row's arrangement and alignment and holds an
                    // icon followed by a text.
                    val buttonsRowModifier = androidx.compose.foundation.layout.d_2.o(modifier)
                    composerImpl.U(693286680)
                    val infoRowMeasurePolicy = i0_2.a(rowArrangement, verticalAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val infoRowKeyHash = composerImpl.P
                    val infoRowLocals = composerImpl.p()
                    val infoRowContent = androidx.compose.ui.layout.a_2.j(buttonsRowModifier)
                    if (applier !is T.e_2) {
                        T2.f_2.d0()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, infoRowMeasurePolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, infoRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != infoRowKeyHash) {
                        r4.d_2.B(infoRowKeyHash, composerImpl, infoRowKeyHash, setKeyHash)
                    }
                    r4.d_2.C(0, infoRowContent, N0_2(composerImpl), composerImpl, 2058660585)
                    // The icon comes from resource 2131231670 and is tinted onExpandedCard, since
                    // this row only appears when the card is expanded.
                    u0_2.a(
                        T.t_2.V(2131231670, composerImpl),
                        null,
                        null,
                        theme.Palette.onExpandedCard,
                        composerImpl,
                        3128,
                        4,
                    )
                    // The info text is spaced from the icon with resource 2131166100. It is drawn
                    // in the accent colour with label typography, and it does not switch on
                    // expandedState.
                    f3_2.b(
                        T.t_2.m0(2132019141, composerImpl),
                        androidx.compose.foundation.layout.c_2.t(modifier, J8.a_2.D(2131166100, composerImpl), 0f, 0f, 0f, 14),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        E_2.a(
                            5,
                            16744446,
                            theme.Palette.accent,
                            0L,
                            0L,
                            0L,
                            null,
                            L7.Typography.label,
                            null,
                            null,
                            null,
                            null,
                        ),
                        composerImpl,
                        0,
                        0,
                        65532,
                    )
                    r4.d_2.E(composerImpl, false, true, false, false)
                    // The box below the info row is spaced with resource 2131166094. It holds the
                    // claim button and the label that shares its space.
                    val bottomRowModifier =
                        androidx.compose.foundation.layout.c_2.t(
                            modifier,
                            0f,
                            J8.a_2.D(2131166094, composerImpl),
                            0f,
                            0f,
                            13,
                        )
                    composerImpl.U(733328855)
                    // f0.a_2.a and false are passed when building the box's measure policy.
                    val boxMeasurePolicy = F.n_2.c(f0.a_2.a, false, composerImpl)
                    composerImpl.U(-1323940314)
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.p()
                    val boxContent = androidx.compose.ui.layout.a_2.j(bottomRowModifier)
                    if (applier !is T.e_2) {
                        T2.f_2.d0()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, boxMeasurePolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                        r4.d_2.B(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    r4.d_2.C(0, boxContent, N0_2(composerImpl), composerImpl, 2058660585)
                    // boxScope places the label with f0.a_2.e. The button's click handler receives
                    // 6, coroutineScope, onAction and labelAlpha, so the button never reads
                    // pendingState itself.
                    val boxScope = androidx.compose.foundation.layout.a_2.a
                    // labelAlpha goes both to the button's content and to the text drawn over it
                    // in the same box, so both follow one state. The later cast to U0_2 means
                    // labelAlpha must be that type at runtime, even though the field is declared
                    // as e0_2.
                    Z7.PrimaryButton.render(
                        RewardCardSlots.buttonContent,
                        androidx.compose.foundation.layout.d_2.o(fillMaxWidth),
                        z5.ClaimButtonClick(
                            6,
                            coroutineScope,
                            onAction,
                            labelAlpha,
                        ),
                        composerImpl,
                        48,
                        0,
                    )
                    // The label text comes from resource 2132019140. It passes 3 to E_2.a, whereas
                    // every other text in the card passes 5, and it uses buttonLabel typography in
                    // onExpandedCard.
                    f3_2.b(
                        T.t_2.m0(2132019140, composerImpl),
                        androidx.compose.ui.draw.a_2.a(
                            boxScope.a(modifier, f0.a_2.e),
                            (labelAlpha as U0_2).h(),
                        ),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        E_2.a(
                            3,
                            16744446,
                            theme.Palette.onExpandedCard,
                            0L,
                            0L,
                            0L,
                            null,
                            L7.Typography.buttonLabel,
                            null,
                            null,
                            null,
                            null,
                        ),
                        composerImpl,
                        0,
                        0,
                        65532,
                    )
                    // Two closing calls end first the box and then the action column. The t(false)
                    // that follows mirrors U(-2004485143) at the start of this branch.
                    r4.d_2.E(composerImpl, false, true, false, false)
                    r4.d_2.E(composerImpl, false, true, false, false)
                    composerImpl.t(false)
                }
            }
            // This last closing call ends the outer card column that was opened at the top of the
            // method, after the expanded section if there is one.
            r4.d_2.E(composerImpl, false, true, false, false)
        } else {
            // On the skip path only composer.P() runs. No field is read and nothing is emitted.
            composer.P()
        }
    }
}
