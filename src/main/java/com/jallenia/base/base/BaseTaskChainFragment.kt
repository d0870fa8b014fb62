package com.jallenia.base.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import app.dialog.AppConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.pelsavel.android.me.core.config.AppInfoProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

/**
 * A page that runs the sign-in task chain (sign-in, red packet, double mode): the chain's state,
 * its requests, and the views the chain updates, which the page provides.
 */
abstract class BaseTaskChainFragment<VM : ViewModel, B : ViewDataBinding> : BaseFragment<VM, B>() {

    var earnGoldBean: EarnGoldBean? = null
    var doublePointSecret = ""
    var isRedPacketFinished = false
    var isChainBusy = false

    /** Receives the sign-in data. */
    abstract fun signListener(): SignListener

    /** Shows the gold earned. */
    abstract fun getEarnGoldView(): EarnGoldView

    /** Counts down the seconds of double mode. */
    abstract fun doubleTimer(): DoubleTimer

    /** What runs when double mode ends. */
    abstract val doubleTimerCallback: () -> Unit

    /** Shows the steps kept on this device. */
    abstract fun applyStoredData(steps: Int)

    fun getAppInfo(): AppInfoProvider = get()

    fun appConfig() = AppConfig

    /** The page's binding (the home tab reads it this way). */
    fun binding(): B = binding

    /**
     * Runs fetchData off the main thread, then afterDate with its result on the main thread, or
     * afterError with what fetchData threw.
     */
    fun <T> launchRequest(
        fetchData: suspend () -> T,
        afterDate: suspend (T) -> Unit,
        afterError: suspend (Throwable) -> Unit
    ) = launch {
        val result = try {
            withContext(Dispatchers.IO) { fetchData() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            afterError(e)
            return@launch
        }
        afterDate(result)
    }

    fun interface SignListener {
        fun onSignData(bean: EarnGoldBean?)
    }

    fun interface EarnGoldView {
        fun setEarnGold(bean: EarnGoldBean?)
    }

    interface DoubleTimer {
        fun setLeftSeconds(seconds: Int)
        fun start()
        fun setCallback(callback: () -> Unit)
    }
}
