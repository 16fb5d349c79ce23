package app.rewards.ui

import T.m_2

/** Composable pieces of the reward card. */
object RewardCardSlots {
    /** Content of the claim button: empty, its label is drawn over the button. */
    @JvmField
    val buttonContent: Function2<m_2, Int, Unit> = { _, _ -> }
}
