package com.ralterix.android.extrainfo

/** A project's extra information line (its filing text, say), and the page it links to, if any. */
data class ExtraInfo(val text: String = "", val link: String? = null)
