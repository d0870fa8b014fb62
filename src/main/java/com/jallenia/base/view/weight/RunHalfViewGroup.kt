package com.jallenia.base.view.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The ad slot of the reward, sign and exchange dialogs; the activity loads a feed ad into it. */
class RunHalfViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
