/*
 * Builds a vertical layout in code with a title and a send button, and on first creation adds the
 * questions fragment into that same layout. Each tap reads the order and stars from the intent and
 * hands them to OrderViewModel, whose error events are watched for a refused session.
 */
package com.app.tgtg.activities.rating

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.ApiException
import app.di.ViewModelFactory
import app.items.discover.ActionDispatcher
import app.order.viewmodel.OrderViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import kotlinx.coroutines.launch
import rating.RatingSource

/** Rates an order: opened with the extras "order" (the Order), "rating" (stars) and "source". */
class RatingActivity : AppCompatActivity() {
    /**
     * Read from the intent on every access. Null when the extra is absent or holds no Order.
     */
    val order: Order?
        get() = IntentCompat.getParcelableExtra(intent, EXTRA_ORDER, Order::class.java)
    /**
     * 0 when the extra is absent.
     */
    val rating: Int
        get() = intent.getIntExtra(EXTRA_RATING, 0)
    /**
     * The as? cast gives null when the extra is absent or of another type.
     */
    val source: RatingSource?
        get() = intent.getSerializableExtra(EXTRA_SOURCE) as? RatingSource
    /**
     * Created on first access, which in onCreate is the error collector below.
     */
    private val viewModel by lazy { ViewModelProvider(this, ViewModelFactory.forActivity(this))[OrderViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            id = R.id.rating_content
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.rating_title) })
            addView(Button(context).apply {
                setText(R.string.rating_send)
                setOnClickListener { viewModel.submitRating(order!!.orderId, OrderRatingItem(rating)) }
            })
        })
        // A refused session sends the user to log in again.
        lifecycleScope.launch {
            // Only an ApiException with code "UNAUTHORIZED" dispatches; other codes and other
            // exception types are ignored. The collector runs until the activity is destroyed.
            viewModel.errorEventsFlow.collect { if ((it as? ApiException)?.code == "UNAUTHORIZED") ActionDispatcher(this@RatingActivity, 8).invoke() }
        }
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would show two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.rating_content, RatingQuestionsFragment()).commit()
        }
    }

    /**
     * Callers build the intent with these keys, and the getters above read them back.
     */
    companion object {
        const val EXTRA_ORDER = "order"
        const val EXTRA_RATING = "rating"
        const val EXTRA_SOURCE = "source"
    }
}
