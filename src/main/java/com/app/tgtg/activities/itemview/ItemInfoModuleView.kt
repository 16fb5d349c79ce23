/*
 * Lays out the info module as a vertical LinearLayout that inflates its layout into itself and
 * fills it from an InfoModuleState in bind. The discount label comes from an optional
 * DiscountLabelMapper, asked with the price alone; the label view hides when no mapper is set or
 * the mapper returns null. Every bind rewrites every field, so it can run again on each state
 * change.
 */
package com.app.tgtg.activities.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import databinding.ItemInfoModuleBinding
import utils.DiscountLabelMapper

/** The item screen's block with the item's name, store, pickup time, price and description. */
class ItemInfoModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding: ItemInfoModuleBinding

    private var discountLabelMapper: DiscountLabelMapper? = null

    init {
        orientation = VERTICAL
        // 16 dp in pixels, for example 32 px on each side at density 2.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        binding = ItemInfoModuleBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setDiscountLabelMapper(mapper: DiscountLabelMapper) {
        discountLabelMapper = mapper
    }

    fun bind(state: InfoModuleState) {
        binding.itemName.text = state.name
        binding.itemStoreName.text = state.storeName
        // Missing ends are dropped: two times give "start - end", one gives that time alone, and
        // none gives empty text.
        binding.itemPickup.text = listOfNotNull(state.pickupStart, state.pickupEnd).joinToString(" - ")
        binding.itemPrice.text = state.priceText
        binding.itemDescription.text = state.description
        val label = discountLabelMapper?.label(state.price, null)
        binding.itemDiscountLabel.text = label
        binding.itemDiscountLabel.isVisible = label != null
    }
}
