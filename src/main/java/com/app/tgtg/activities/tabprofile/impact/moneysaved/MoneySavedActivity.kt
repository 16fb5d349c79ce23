package com.app.tgtg.activities.tabprofile.impact.moneysaved

import androidx.appcompat.app.AppCompatActivity

/** How much money the user has saved. */
class MoneySavedActivity : AppCompatActivity()
