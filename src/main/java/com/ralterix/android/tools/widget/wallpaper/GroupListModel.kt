package com.ralterix.android.tools.widget.wallpaper

/** A page of wallpaper groups. */
class GroupListModel(val records: List<GRecord>)
