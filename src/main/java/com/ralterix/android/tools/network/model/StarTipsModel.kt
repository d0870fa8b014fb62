package com.ralterix.android.tools.network.model

/** A tip on a constellation. */
class StarTipsModel(val text: String)
