package com.ralterix.android.tools.widget.net

/** A page of videos. */
class VideoBean(val records: List<VideoItemBean>)
