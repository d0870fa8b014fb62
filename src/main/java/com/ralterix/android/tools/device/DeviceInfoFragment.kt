/*
 * Shows the device's brand, Android release, CPU ABI and system startup time in four text views,
 * reading the first two from Build and the other two from CommonUtil.
 */
package com.ralterix.android.tools.device

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.base.CommonUtil

class DeviceInfoFragment : BaseFragment<BaseViewModel<*>>() {
    companion object {
        @JvmStatic
        fun newInstance(@LayoutRes layoutResID: Int? = null): DeviceInfoFragment {
            val fragment = DeviceInfoFragment()
            val args = Bundle()
            // A null layoutResID leaves the key absent, yet arguments is still set to an empty
            // Bundle.
            layoutResID?.let { args.putInt("layoutResID", it) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_info
    }

    /**
     * Each lookup goes through view?, so if the view does not exist yet every call is skipped and
     * no text is set.
     */
    override fun initView() {
        view?.findViewById<TextView>(R.id.must_band_tv)?.text = Build.BRAND
        view?.findViewById<TextView>(R.id.must_version_tv)?.text =
            Build.VERSION.RELEASE
        view?.findViewById<TextView>(R.id.must_start_tv)?.text = CommonUtil.getCPUAbi()
        view?.findViewById<TextView>(R.id.must_system_tv)?.text = CommonUtil.getSystemStartupTime()
    }

    override fun initDataObserver() {
    }
}
