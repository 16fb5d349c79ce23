package com.app.tgtg.activities.postpurchase.success.purchase

import androidx.fragment.app.Fragment

/** Shown when a purchase has gone through. */
class PurchaseSuccessFragment : Fragment()
