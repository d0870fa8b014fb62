package com.ralterix.android.tools.widget.wallpaper

import android.view.View

/** A tap on the item data of a list, at position. */
interface OnItemClickListener<T> {
    fun onItemClick(view: View, data: T, position: Int)
}
