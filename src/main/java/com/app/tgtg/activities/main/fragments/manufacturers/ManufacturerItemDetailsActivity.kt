package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.appcompat.app.AppCompatActivity

/** The details screen of a manufacturer item. */
class ManufacturerItemDetailsActivity : AppCompatActivity()
