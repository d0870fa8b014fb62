/*
 * Renders an ad of type AD and reports its events through the given callback type.
 */
package com.pelsavel.android.me.core

interface AdRenderer<AD : Ad, RenderCallback : AdRenderCallback> {
    fun render(ad: AD, callback: RenderCallback)
}
