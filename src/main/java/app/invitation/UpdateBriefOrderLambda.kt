package app.invitation

import com.app.tgtg.model.remote.brief.BriefOrder

/** Keeps the brief order in the device's order list. */
internal class UpdateBriefOrderLambda(
    private val viewModel: OrderViewModel,
    private val briefOrder: BriefOrder,
) {
    internal suspend operator fun invoke() {
        viewModel.submitOrder(briefOrder)
    }
}
