/*
 * Builds a discovery screen that opens other screens and has no data of its own. initView sets the
 * status bar, fills the banner with four bundled drawable ids and then registers every click
 * handler. Each entry opens one of three kinds of target. It may open a Found*Activity that is
 * passed darkFront, a WebViewLibActivity page built from AppConfig.h5Host, or a
 * TestSpeedLibActivity for one TestSpeedEnum category. Every lookup goes through
 * view?.findViewById, so when the view or an id is missing that step is skipped rather than
 * throwing.
 */
package com.ralterix.android.tools.netlib.found

import android.os.Bundle
import android.view.View
import app.dialog.AppConfig
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.netlib.BannerAdapter
import com.ralterix.android.tools.netlib.R
import com.ralterix.android.tools.netlib.TestSpeedEnum
import com.ralterix.android.tools.netlib.TestSpeedLibActivity
import com.ralterix.android.tools.webutil.WebViewLibActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class FoundFragment : BaseFragment<BaseViewModel<*>>() {

    private var mBannerImageAdapter: BannerAdapter? = null

    companion object {
        /**
         * Evaluated once, when the companion is initialized, so a later change to AppConfig.h5Host
         * does not change this URL.
         */
        val SENSE_WEB = "${AppConfig.h5Host}find?projectId=3&appId=130"
        /**
         * Ends with "id=" so callers append an article id, for example suffix 2 gives
         * "<h5Host>find_detail?id=2".
         */
        val SENSE_WEB_ESSAY = "${AppConfig.h5Host}find_detail?id="
        /**
         * Stores isDark in the arguments Bundle under the key "isDark", which defaults to false.
         */
        fun newInstance(isDark: Boolean = false): FoundFragment {
            val homeFragment = FoundFragment()
            val bundle = Bundle()
            bundle.putBoolean("isDark", isDark)
            homeFragment.arguments = bundle
            return homeFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_found
    }


    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).statusBarView(R.id.stateBar).init()
        // The list order is the banner page order, so reordering these four drawables reorders the
        // pages.
        mBannerImageAdapter = BannerAdapter(arrayListOf(R.drawable.ic_found_banner1,R.drawable.ic_found_banner2,R.drawable.ic_found_banner3,R.drawable.ic_found_banner4))
        // With safe calls, a missing must_banner skips the adapter, the lifecycle observer and the
        // indicator. requireContext throws if the fragment is not attached.
        view?.findViewById<Banner<Int, BannerAdapter>>(R.id.must_banner)?.setAdapter(mBannerImageAdapter)
            ?.addBannerLifecycleObserver(this)?.setIndicator(CircleIndicator(requireContext()))
        // Runs after the banner so the listeners are set on the same inflated view.
        initlistener()
    }

    private fun initlistener() {
        view?.findViewById<View>(R.id.must_user_sp_any)?.clickDelay {
            // Passing darkFront lets the opened screen use the same status-bar font setting as
            // this one.
            FoundUserSpActivity.startActivity(requireContext(), darkFront)
        }
        view?.findViewById<View>(R.id.must_city_sp_any)?.clickDelay {
            FoundCitySpActivity.startActivity(requireContext(), darkFront)
        }
        view?.findViewById<View>(R.id.must_router_time_any)?.clickDelay {
            FoundRouterTimeActivity.startActivity(requireContext(), darkFront)
        }

        //排行榜
        view?.findViewById<View>(R.id.must_router_ranking_any)?.clickDelay {
            FoundRouterActivity.startActivity(requireContext(), darkFront)
        }
        //社区
        view?.findViewById<View>(R.id.must_sense_more_any)?.clickDelay {
            WebViewLibActivity.startActivity(requireContext(), SENSE_WEB, true)
        }
        // The four article entries append fixed ids 2, 1, 5 and 7, in the order must_sense1 to
        // must_sense4.
        view?.findViewById<View>(R.id.must_sense1_any)?.clickDelay {
            WebViewLibActivity.startActivity(requireContext(), "${SENSE_WEB_ESSAY}2", true)
        }
        view?.findViewById<View>(R.id.must_sense2_any)?.clickDelay {
            WebViewLibActivity.startActivity(requireContext(), "${SENSE_WEB_ESSAY}1", true)
        }
        view?.findViewById<View>(R.id.must_sense3_any)?.clickDelay {
            WebViewLibActivity.startActivity(requireContext(), "${SENSE_WEB_ESSAY}5", true)
        }
        view?.findViewById<View>(R.id.must_sense4_any)?.clickDelay {
            WebViewLibActivity.startActivity(requireContext(), "${SENSE_WEB_ESSAY}7", true)
        }

        // The four speed-test entries differ only in TestSpeedEnum and alertTips, and all of them
        // pass type = 1.
        view?.findViewById<View>(R.id.must_shop_sp_any)?.clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                testSpeedEnum = TestSpeedEnum.SHOPPING, type = 1, alertTips = "购物测速"
            )
        }
        view?.findViewById<View>(R.id.must_live_sp_any)?.clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                testSpeedEnum = TestSpeedEnum.STREAM, type = 1, alertTips = "直播测速"
            )
        }
        view?.findViewById<View>(R.id.must_video_sp_any)?.clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                testSpeedEnum = TestSpeedEnum.VIDEO, type = 1, alertTips = "视频测速"
            )
        }
        view?.findViewById<View>(R.id.must_game_sp_any)?.clickDelay {
            TestSpeedLibActivity.startActivity(
                requireContext(),
                testSpeedEnum = TestSpeedEnum.GAME, type = 1, alertTips = "游戏测速"
            )
        }
    }

    /**
     * Nothing is observed, because every entry on this screen is a fixed navigation target.
     */
    override fun initDataObserver() {
    }
}
