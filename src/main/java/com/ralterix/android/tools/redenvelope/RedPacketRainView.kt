/*
 * A frame runnable posted on the view's own handler drives the rain, running on the main thread:
 * each pass may add a packet, moves every packet down by its speed, drops those gone past the
 * bottom, redraws, and posts itself again 16 ms later while raining stays true. Touches and
 * drawing use the same packets list on that thread.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ralterix.android.tools.common.ext.dp
import kotlin.random.Random

/**
 * The red-packet rain: from startRain, packets fall from the top at random places and speeds; a tap
 * on one takes it away and tells the listener, a tap beside them tells it null. stopRainNow ends
 * the rain and clears the packets.
 */
class RedPacketRainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    class RedPacket(val rect: RectF, val speed: Float)

    /** The packets falling now. */
    internal val packets = ArrayList<RedPacket>()

    private var listener: ((RedPacket?, Float, Float) -> Unit)? = null
    private var raining = false
    private val packetWidth = 48f.dp
    private val packetHeight = 64f.dp
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#EE3530") }

    private val frame = object : Runnable {
        override fun run() {
            if (!raining) return
            // A new packet comes with a chance of 1 in FRAMES_PER_PACKET each frame, about one per
            // 8 frames or 128 ms. No packet is added before layout gives the view a width.
            if (width > 0 && Random.nextInt(FRAMES_PER_PACKET) == 0) {
                val left = Random.nextFloat() * (width - packetWidth).coerceAtLeast(0f)
                // nextInt(6) gives 0 to 5, so each packet falls 4 to 9 dp per frame. It starts
                // just above the top edge, with its bottom at 0.
                packets += RedPacket(RectF(left, -packetHeight, left + packetWidth, 0f), (4 + Random.nextInt(6)).toFloat().dp)
            }
            packets.forEach { it.rect.offset(0f, it.speed) }
            packets.removeAll { it.rect.top > height }
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    fun setOnRedPacketClickListener(listener: (packet: RedPacket?, x: Float, y: Float) -> Unit) {
        this.listener = listener
    }

    fun startRain() {
        // A second call while raining would post a second loop, doubling both how often packets
        // come and how fast they fall.
        if (raining) return
        raining = true
        post(frame)
    }

    fun stopRainNow() {
        raining = false
        removeCallbacks(frame)
        packets.clear()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return true
        // lastOrNull picks the packet drawn last, which is on top where packets overlap, because
        // onDraw paints in list order.
        val packet = packets.lastOrNull { it.rect.contains(event.x, event.y) }
        packet?.let { packets.remove(it) }
        invalidate()
        listener?.invoke(packet, event.x, event.y)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        packets.forEach { canvas.drawRoundRect(it.rect, 6f.dp, 6f.dp, paint) }
    }

    override fun onDetachedFromWindow() {
        stopRainNow()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MS = 16L
        const val FRAMES_PER_PACKET = 8
    }
}
