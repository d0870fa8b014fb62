/*
 * An ad callback that ignores the ad and both numbers.
 */
package app.redpacket

import com.pelsavel.android.me.core.Ad

object IgnoreAdCallback: (Ad, Int, Int) -> Unit {
    override fun invoke(ad: Ad, adPloy: Int, adPrice: Int) {
    }

    val instance get() = this
}
