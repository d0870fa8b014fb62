/*
 * Extensions that attach a DebouncedClickListener to a view; the plain variant uses a 2000 ms
 * window.
 */
package app.dialog

import android.view.View

internal fun View.setClickDelay(delayMillis: Long, listener: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(this, delayMillis, listener))
}

internal fun View.setClickListener(action: (View) -> Unit) {
    setClickDelay(1000.toLong() * 2, action)
}
