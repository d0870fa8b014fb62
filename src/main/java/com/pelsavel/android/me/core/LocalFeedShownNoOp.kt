/*
 * Shown-callback taking an ad, index and count that ignores all three.
 */
package com.pelsavel.android.me.core

internal val LocalFeedShownNoOp: (Ad, Int, Int) -> Unit = { _, _, _ -> }
