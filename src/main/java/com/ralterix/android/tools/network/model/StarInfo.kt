package com.ralterix.android.tools.network.model

/** A constellation: its name, dates, ruling planet (manage) and element (attr). */
class StarInfo(val name: String, val date: String, val manage: String, val attr: String)
