/*
 * Hands each emitted consent step to the activity's step handler.
 */
package app.postpurchase.consent

import com.app.tgtg.activities.postpurchase.PostPurchaseActivity

suspend fun PostPurchaseActivity.collectPostPurchaseFlow() {
  viewModel.events.collect { step ->
    handlePostPurchaseStep(step)
  }
}
