package com.ralterix.android.tools.network.model

/** What the server says of a match of two zodiac animals. */
class ZodiacMatchModel(val data: String)
