package autorefund

import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity

/** Runs the automatic refund screen for its [activity]. */
class AutoRefundController(val activity: AutoRefundActivity)
