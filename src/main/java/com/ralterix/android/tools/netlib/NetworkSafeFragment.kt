/*
 * Shows a grid of network tool entries: initView hands the ad container to the overridable loadAd
 * hook, wires each entry view to open its activity, then sets up ImmersionBar. Most entries open
 * their activity directly. The ll_error_must entry first goes through isHavePermission, which runs
 * its callback only when fine-location permission is held and both WiFi data and GPS are on. If
 * the permission is missing, it asks for it through requestLocPermission.
 */
package com.ralterix.android.tools.netlib

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.LocationUtil
import com.ralterix.android.tools.common.NetworkUtil
import com.ralterix.android.tools.common.clickDelay
import permissioncheck.PermissionChecker
import permissionrequest.PermissionRequester
import toast.ToastUtil

open class NetworkSafeFragment:BaseFragment<BaseViewModel<*>>() {

    companion object {
        @JvmStatic
        fun newInstance(): NetworkSafeFragment {
            return NetworkSafeFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_network_safe
    }

    override fun initView() {
        // fl_ad is passed to loadAd before any click is wired; with the default empty loadAd the
        // container is left as laid out.
        loadAd(requireView().findViewById<FrameLayout>(R.id.fl_ad))

        initClickEvent()

        // view_top_must is registered as ImmersionBar's title bar, so that top view makes room for
        // the status bar height.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.view_top_must)
        immersionBar.init()
    }

    /**
     * Nothing is observed here; all behavior comes from the click handlers.
     */
    override fun initDataObserver() {

    }

    /**
     * Hook for subclasses, called once from initView with the fl_ad container; the default body
     * adds nothing.
     */
    open fun loadAd(adContainer: ViewGroup) {

    }

    private fun initClickEvent() {
        //设备安全
        requireView().findViewById<View>(R.id.sl_must_devices_safe).clickDelay {
            DevicesSafeActivity.startActivity(requireContext(), false, 1)
        }

        // This is the only gated entry: NetWorkLibActivity opens only after isHavePermission
        // confirms location permission, WiFi data and GPS.
        requireView().findViewById<View>(R.id.ll_error_must).clickDelay {
            isHavePermission(requireActivity()) {
                NetWorkLibActivity.startActivity(
                    requireActivity()
                )
            }
        }

        //无网络清理
        requireView().findViewById<View>(R.id.ll_error_offline_must).clickDelay {
            // The three cleanup entries share RemoveObstaclesActivity and differ only in the
            // RemoveObstaclesFunction value they pass.
            RemoveObstaclesActivity.startActivity(
                requireActivity(),
                function = RemoveObstaclesFunction.function2
            )
        }

        //视频异常清理
        requireView().findViewById<View>(R.id.ll_error_video_must).clickDelay {
            RemoveObstaclesActivity.startActivity(
                requireActivity(),
                function = RemoveObstaclesFunction.function7
            )
        }

        //下载异常清理
        requireView().findViewById<View>(R.id.ll_error_download_must).clickDelay {
            RemoveObstaclesActivity.startActivity(
                requireActivity(),
                function = RemoveObstaclesFunction.function4
            )
        }

        //短视频
        requireView().findViewById<View>(R.id.ll_video_must).clickDelay {
            // All six speed-test entries pass type 1 and differ only in their TestSpeedEnum value.
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.STREAM, type = 1)
        }

        //快速搜索
        requireView().findViewById<View>(R.id.ll_search_must).clickDelay {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.SEARCH, type = 1)
        }

        //网上购物
        requireView().findViewById<View>(R.id.ll_shopping_must).clickDelay {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.SHOPPING, type = 1)
        }

        //新闻
        requireView().findViewById<View>(R.id.ll_news_must).clickDelay {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.SECOND_NEWS, type = 1)
        }

        //网上课堂
        requireView().findViewById<View>(R.id.ll_class_must).clickDelay {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.CLASS, type = 1)
        }

        //网上订票
        requireView().findViewById<View>(R.id.ll_ticket_must).clickDelay {
            TestSpeedLibActivity.startActivity(requireContext(), TestSpeedEnum.TICKET, type = 1)
        }

        //wifi安全
        requireView().findViewById<View>(R.id.sl_must_wifi_safe).clickDelay {
            WiFiSafeActivity.startActivity(requireContext(), false, 1)
        }
    }


    /**
     * Runs agree only when ACCESS_FINE_LOCATION is granted and WiFi data and GPS are both on. With
     * the default empty agree, it only checks and, if needed, requests the permission.
     */
    fun isHavePermission(
        activity: FragmentActivity,
        agree: () -> Unit = {}
    ) {
        val isHavePermission = PermissionChecker.hasPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (!isHavePermission) {
            requestLocPermission(activity, agree)
        } else {
            // If either WiFi data or GPS is off, a toast asks the user to check both, and agree is
            // skipped.
            if (!NetworkUtil.isWifiData()
                || !LocationUtil.isGpsEnabled()
            ) {
                ToastUtil.show("请检查WiFi、GPS是否打开")
                return
            }
            agree.invoke()
        }
    }


    /**
     * Shows the location tips dialog, then requests ACCESS_FINE_LOCATION for the given activity.
     * agree runs only if the permission is granted and WiFi and GPS are on.
     */
    private fun requestLocPermission(
        activity: FragmentActivity,
        agree: () -> Unit = {}
    ) {
        val dialog = DialogUtils.showLocationTipsDialog(activity)
        val permissionRequester = PermissionRequester()
        permissionRequester.activity = activity
        permissionRequester
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .request { allGranted, _, _ ->
                dialog.dismiss()
                // On denial nothing else happens, and agree is not called.
                if (allGranted) {
                    // The WiFi and GPS check is repeated here because this path returns from
                    // isHavePermission before its own check runs.
                    if (!NetworkUtil.isWifiData() || !LocationUtil.isGpsEnabled()) {
                        ToastUtil.show("请检查WiFi、GPS是否打开")
                        return@request
                    }
                    agree()
                }
            }
    }

}
