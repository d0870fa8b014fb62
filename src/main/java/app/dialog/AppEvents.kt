package app.dialog

import com.ralterix.android.tools.common.MMKVUtil

/** Keeps an app event's value under its name (the tools read "is_accept_agreement" back). */
fun recordAppEvent(name: String, value: Boolean) = MMKVUtil.save(name, value)
