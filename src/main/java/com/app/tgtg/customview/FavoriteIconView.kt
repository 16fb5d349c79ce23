package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.tgtg.R

/** The heart of an item: filled while the item is a favourite. */
open class FavoriteIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.favorite_icon)
        scaleType = ScaleType.CENTER_INSIDE
    }

    var isFavourite: Boolean = false
        set(value) {
            field = value
            isSelected = value
        }

    /** Shows [isFavorite]; [animate] pops the heart when it changes. */
    fun setState(isFavorite: Boolean, animate: Boolean) {
        val changed = isFavorite != isFavourite
        isFavourite = isFavorite
        if (animate && changed) {
            animate().scaleX(1.2f).scaleY(1.2f).setDuration(120).withEndAction {
                animate().scaleX(1f).scaleY(1f).setDuration(120).start()
            }.start()
        }
    }

    /** Shows [isFavorite]; [isRemove] says the change removes the favourite (no pop then). */
    fun setState(isFavorite: Boolean, animate: Boolean, isRemove: Boolean) {
        setState(isFavorite, animate && !isRemove)
    }
}
