/*
 * Shows a loyalty card in one of three layouts and marks earned stamps on it. The layout is picked
 * in init from the cardVariant XML attribute, or from the constructor argument when the attribute
 * is absent. Only that variant's binding is inflated and initialized, so code that reaches another
 * variant's binding throws. After inflation the close button is wired to onCloseButtonClicked.
 * updateStamps then fills the first N stamp cells, which must be LoyaltyStampView children of the
 * stamps box.
 */
package com.app.tgtg.activities.tabprofile.loyaltycard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import databinding.BannerLoyaltyBinding
import databinding.NormalLoyaltyBinding
import databinding.SmallLoyaltyBinding
import loyalty.CardVariant
import loyalty.StampLayoutListener
import app.di.StyleableAttrs
import tasks.DelayedStampAction

class LoyaltyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE_ID,
    cardVariant: CardVariant = CardVariant.NORMAL
) : LinearLayout(context, attrs, defStyle) {

    private lateinit var bindingNormal: NormalLoyaltyBinding
    private lateinit var bindingSmall: SmallLoyaltyBinding
    private lateinit var bindingBanner: BannerLoyaltyBinding
    private var price: Price? = null
    private var currency : String? = null
    private var title: String? = null

    private var enabled = false
    /**
     * Invoked by the close button on NORMAL and BANNER cards; SMALL has no listener, and a null
     * value makes the click do nothing.
     */
    var onCloseButtonClicked: (() -> Unit)? = null

    /**
     * Starts as the constructor argument and is reassigned in init. Changing it to another variant
     * later leaves the new variant's binding uninitialized.
     */
    var cardVariant: CardVariant = cardVariant
    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.loyaltyCardView)
        try {
            var variantId = typedArray.getInt(R.styleable.LoyaltyCardView_cardVariant, cardVariant.ordinal)
            // The cardVariant attribute overrides the constructor's variant argument. Without it,
            // the argument is used. An index past the enum's size throws.
            this.cardVariant = CardVariant.values()[variantId]
                val inflater = LayoutInflater.from(context)
                when (this.cardVariant) {
                    CardVariant.NORMAL -> {
                        bindingNormal = NormalLoyaltyBinding.inflate(inflater, this)
                    }

                    CardVariant.SMALL -> {
                        bindingSmall = SmallLoyaltyBinding.inflate(inflater, this)
                    }

                    CardVariant.BANNER -> {
                        bindingBanner = BannerLoyaltyBinding.inflate(inflater, this)
                    }
                }
            // Runs after inflation because the listeners read the binding that was just created.
            bindClickListeners()
        }  finally {
            // Recycled in finally so the TypedArray is released even when the variant index
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Each call replaces the previous listeners. It relies on the binding for the current
     * cardVariant being initialized.
     */
    fun bindClickListeners() {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                bindingNormal.closeButton.setOnClickListener() {
                    onCloseButtonClicked?.invoke()
                }
            }

            CardVariant.BANNER -> bindingBanner.closeButton.setOnClickListener { onCloseButtonClicked?.invoke() }

            CardVariant.SMALL -> {}
        }
    }



    companion object {
        private const val DEFAULT_STYLE_ID = 0
    }



    /**
     * -1 is treated as "no count" and leaves the card untouched. Other negative values give an
     * empty loop.
     */
    fun updateStamps(stampsCount: Int) {
        if (stampsCount == -1) return
        when (cardVariant) {
            CardVariant.NORMAL -> {
                // The count is both the plural quantity and the format argument, so 3 picks the
                // plural form for 3 and inserts "3".
                context.resources.getQuantityString(
                    R.plurals.stamps_earned_number, stampsCount, stampsCount
                ).let {
                    bindingNormal.stampsBox.contentDescription = it
                }

                // Stamps are filled only when the box has enough children. With 10 cells, a count
                // of 12 fills none, while a count of 4 fills cells 0 to 3.
                if (bindingNormal.stampsBox.children.count() >= stampsCount) {
                    for (stamp in 0 until stampsCount) {
                        (bindingNormal.stampsBox.getChildAt(stamp) as LoyaltyStampView).showStamp()
                    }
                }
                // Only at exactly 9 stamps, a DelayedStampAction built with 5, the binding and
                // this card is posted to the main thread with a 1000 ms delay.
                if (stampsCount == 9) Handler(Looper.getMainLooper()).postDelayed(
                    DelayedStampAction(
                        5,
                        bindingNormal,
                        this
                    ), 1000
                )

                // A new StampLayoutListener with the current count is added to the scroll view's
                // tree observer on every NORMAL call.
                bindingNormal.scrollView.viewTreeObserver.addOnGlobalLayoutListener(
                    StampLayoutListener(
                        bindingNormal.scrollView,
                        bindingNormal,
                        stampsCount
                    )
                )

            }

            CardVariant.BANNER -> {
                if (bindingBanner.stampsBox.children.count() >= stampsCount) {
                    for (stamp in 0 until stampsCount) {
                        (bindingBanner.stampsBox.getChildAt(stamp) as LoyaltyStampView).showStamp()
                    }
                }

            }

            CardVariant.SMALL -> {
                if (bindingSmall.stampsBox.children.count() >= stampsCount) {
                    for (stamp in 0 until stampsCount) {
                        (bindingSmall.stampsBox.getChildAt(stamp) as LoyaltyStampView).showStamp()
                    }
                }
            }
        }

    }
}
