/*
 * Draws one numbered stamp cell whose variant and number come from XML attributes. Init reads the
 * variant, inflates the matching layout and then sets the number, so later calls only touch that
 * one binding. Number 10 also swaps the background to a variant-specific image. showStamp reveals
 * the star after nudging it with random padding.
 */
package com.app.tgtg.activities.tabprofile.loyaltycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import databinding.LoyaltyStampBinding
import extensions.setVisible
import kotlin.random.Random
import loyalty.CardVariant
import app.di.StyleableAttrs

class LoyaltyStampView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Only one of these three is assigned in init; the other two stay uninitialized.
     */
    private lateinit var bindingNormal: LoyaltyStampBinding
    private lateinit var bindingSmall: LoyaltyStampBinding
    private lateinit var bindingBanner: LoyaltyStampBinding

    private var cardVariant = CardVariant.NORMAL

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.loyaltyStampView)
        try {
            // The stamp number and the variant index both default to 0.
            val number = typedArray.getInt(R.styleable.LoyaltyStampView_stampNumber, 0)
            val variantId = typedArray.getInt(R.styleable.LoyaltyStampView_stampVariant, 0)
            // An index outside the enum's range throws here, and the finally block still recycles
            // the array.
            cardVariant = CardVariant.values()[variantId]

            val inflater = LayoutInflater.from(context)
            when (cardVariant) {
                CardVariant.NORMAL -> {
                    bindingNormal = LoyaltyStampBinding.inflateNormal(inflater, this)
                }

                CardVariant.BANNER -> {
                    bindingBanner = LoyaltyStampBinding.inflateBanner(inflater, this)
                }

                CardVariant.SMALL -> {
                    bindingSmall = LoyaltyStampBinding.inflateSmall(inflater, this)
                }
            }
            setStampNumber(number)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Only the value 10 changes the background. Other numbers keep whatever image is already set
     * and never reset it.
     */
    fun setStampNumber(number: Int) {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                bindingNormal.stampNumber.text = number.toString()
                if (number == 10) bindingNormal.stampBackground.setImageResource(R.drawable.free_last_stamp_bg)
            }

            CardVariant.BANNER -> {
                bindingBanner.stampNumber.text = number.toString()
                if (number == 10) bindingBanner.stampBackground.setImageResource(R.drawable.free_last_stamp_bg_banner)
            }

            CardVariant.SMALL -> {
                bindingSmall.stampNumber.text = number.toString()
                if (number == 10) bindingSmall.stampBackground.setImageResource(R.drawable.free_last_stamp_bg_small)
            }
        }


    }

    // Shifts the star towards one random horizontal and one random vertical side of the stamp.
    fun randomizePadding() {
        // The step size for the random offset, in pixels, because setPadding takes pixels.
        val boxSize = when (cardVariant) {
            CardVariant.NORMAL -> 4
            CardVariant.BANNER -> 2
            CardVariant.SMALL -> 2
        }

        // nextInt(0, 100) % boxSize gives 0 to boxSize-1; adding 1 and multiplying by boxSize
        // gives 4, 8, 12 or 16 for NORMAL and 2 or 4 otherwise.
        val first = (Random.nextInt(0, 100) % boxSize + 1) * boxSize
        val second = (Random.nextInt(0, 100) % boxSize + 1) * boxSize
        // Each bias is 0 or 1 and picks which side of each axis receives the offset.
        val verticalBias = Random.nextInt(0, 100) % 2
        val horizontalBias = Random.nextInt(0, 100) % 2

        // Exactly one horizontal side and one vertical side are padded. For example,
        // horizontalBias 1, verticalBias 0, first 8 and second 12 give padding (0, 8, 12, 0).
        val side1 = if (horizontalBias == 0) second else 0
        val top = if (verticalBias == 0) first else 0
        val side2 = if (horizontalBias == 1) second else 0
        val bottom = if (verticalBias == 1) first else 0

        when (cardVariant) {
            CardVariant.NORMAL -> bindingNormal.ivStampStar.setPadding(side1, top, side2, bottom)
            CardVariant.BANNER ->  bindingBanner.ivStampStar.setPadding(side1, top, side2, bottom)
            CardVariant.SMALL -> bindingSmall.ivStampStar.setPadding(side1, top, side2, bottom)
        }
    }

    /**
     * Every call re-randomizes the padding, so calling it again on a shown stamp can move its
     * star.
     */
    fun showStamp() {
        when (cardVariant) {
            CardVariant.NORMAL -> {
                randomizePadding()
                bindingNormal.ivStampStar.setVisible(true)
            }
            CardVariant.BANNER -> {
                randomizePadding()
                bindingBanner.ivStampStar.setVisible(true)
            }
            CardVariant.SMALL -> {
                randomizePadding()
                bindingSmall.ivStampStar.setVisible(true)
            }
        }

    }
}
