package com.ralterix.android.tools.network.model

/** One of this year's 24 solar terms and its day ("2026-02-04"). */
data class SolarTermModel(val name: String, val date: String)
