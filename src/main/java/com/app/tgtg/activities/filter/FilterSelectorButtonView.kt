/*
 * A horizontal button made of an optional icon and a title, built by inflating a layout into this
 * LinearLayout and binding its children in init. The icon and title come from XML attributes, and
 * updateSelectedAppearance later swaps the text, icon, background and elevation between two
 * states. The binding is always assigned in init, so updateSelectedAppearance can be called any
 * time after construction.
 */
package com.app.tgtg.activities.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import bindings.FilterSelectorButtonBinding

import androidx.core.content.ContextCompat

import com.app.tgtg.R

import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings

import androidx.core.view.ViewCompat

class FilterSelectorButtonView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    lateinit var binding: FilterSelectorButtonBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with attachToRoot false and then added by hand, so the returned
        // view is the inflated root rather than this view, and it can be cast and bound.
        val view = inflater.inflate(R.layout.filter_selector_button, this, false)
        addView(view)
        val layout = view as LinearLayout
        // Missing children fail fast with a NullPointerException that names the absent resource
        // id, instead of producing a binding with null views.
        val icon = ViewBindings.findChildViewById(view, R.id.filter_selector_icon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.filter_selector_icon)
            )
        val title = ViewBindings.findChildViewById(view, R.id.filter_selector_title) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.filter_selector_title)
            )
        // The inflated root fills both layout arguments of the binding.
        binding = FilterSelectorButtonBinding(layout, layout, icon, title)

        // Views created in code have no attrs, so no attributes are read and the icon and title
        // keep whatever the layout defines.
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FilterSelectorButtonView, 0, 0)

            // -1 marks a missing attribute, and the icon is then set to GONE so it takes no space
            // beside the title.
            val imageDrawable = styledAttributes.getResourceId(R.styleable.FilterSelectorButtonView_selectorIcon, -1)
            if (imageDrawable == -1) {
                binding.icon.visibility = GONE
            } else {
                binding.icon.setImageResource(imageDrawable)
            }

            // An unset title attribute yields null here, which clears the title text.
            binding.title.text = styledAttributes.getString(R.styleable.FilterSelectorButtonView_selectorTitle)

            // The TypedArray goes back to the pool once all reads are done and must not be read
            // after this.
            styledAttributes.recycle()
        }
    }

    /**
     * Selected gives white text and icon on a primary background with no elevation, and unselected
     * gives the reverse colours raised by 10. The background condition is negated, so it always
     * contrasts with the text.
     */
    fun updateSelectedAppearance(isSelected: Boolean) {
        binding.title.setTextColor(
            ContextCompat.getColor(
                context,
                if (isSelected) {
                    R.color.white
                } else {
                    R.color.primary
                }
            )
        )

        ImageViewCompat.setImageTintList(
            binding.icon,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (isSelected) {
                        R.color.white
                    } else {
                        R.color.primary
                    }
                )
            )
        )

        ViewCompat.setBackgroundTintList(
            binding.container,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (!isSelected) {
                        R.color.white
                    } else {
                        R.color.primary
                    }
                )
            )
        )

        // ViewCompat.setElevation takes raw pixels, so 10F is not scaled by screen density.
        ViewCompat.setElevation(binding.container, if (isSelected) 0F else 10F)
    }
}
