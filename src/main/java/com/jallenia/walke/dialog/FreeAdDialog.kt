package com.jallenia.walke.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.dialog.PreferenceStore
import com.jallenia.walke.databinding.DialogFreeAdBinding
import com.pelsavel.android.me.core.AdSdk
import event.StateEvent
import event.VipChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 免广告Dialog:
 * 不可取消，收到类型3的事件后开通vip
 */
class FreeAdDialog : BaseDialogFragment<DialogFreeAdBinding>() {
    private var hostActivity: FragmentActivity ?= null


    override fun inflateBinding(inflater: LayoutInflater) = DialogFreeAdBinding.inflate(inflater)


    override fun initView() {
        // Back and outside touches cannot close it; it closes only through dismiss, which the type
        // 3 event reaches; it listens on the event bus until then or until it is destroyed.
        setCancelable(false)
        EventBus.getDefault().register(this)
    }


    /**
     * 注销EventBus后关闭
     */
    final override fun dismiss() {
        // Unregistering first stops further events from reaching a closed dialog; the check skips
        // unregistering when it was never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        dismissAllowingStateLoss()


    }


    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * StateEvent事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StateEvent) {
        when (event.type) {
            // Type 3 turns VIP on in the ad SDK and in stored preferences, announces
            // VipChangedEvent, then closes.
            3 -> {
                AdSdk.isVip = true
                PreferenceStore.put("isVip", true)
                EventBus.getDefault().post(VipChangedEvent())
                dismiss()
            }
        }
    }
}
