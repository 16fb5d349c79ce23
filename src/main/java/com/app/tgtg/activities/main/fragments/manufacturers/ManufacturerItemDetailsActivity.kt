package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.appcompat.app.AppCompatActivity
import app.items.discover.ActionDispatcher

/** The details screen of a manufacturer item. */
class ManufacturerItemDetailsActivity : AppCompatActivity() {
    val navigationBarHeight by lazy { ActionDispatcher(this, 1).invoke() as Int }
}
