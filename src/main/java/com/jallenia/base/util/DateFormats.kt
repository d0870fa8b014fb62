package com.jallenia.base.util

/** Today's date as the app keys its daily state, under this package's name. */
typealias DateFormats = app.util.DateFormats
