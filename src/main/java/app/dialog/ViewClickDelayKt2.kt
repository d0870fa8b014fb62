package app.dialog

import android.view.View

internal fun View.setClickDelay(delayMillis: Long, action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(this, delayMillis, action))
}

internal fun View.setClickListener(action: (View) -> Unit) {
    // The delay is 2000 ms.
    setClickDelay(1000.toLong() * 2, action)
}
