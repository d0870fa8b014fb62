package com.ralterix.android.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** Shows a rating of 0 to 5 stars. */
class BaseRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall)
