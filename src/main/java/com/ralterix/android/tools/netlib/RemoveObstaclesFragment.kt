/*
 * Shows two grids of network tool entries, built from a serializable config, and opens the screen
 * that matches the tapped entry. setConfig() stores the config both in a field and in the
 * arguments, and initView() reads it back from the arguments. initView() then copies the config's
 * main and secondary data into the two lists and wires up both RecyclerViews, hiding any grid
 * whose list is empty. A tap must pass a quick connectivity check, a background availability check
 * and the optional check-can-use callback before jump() picks an activity from the item's
 * function. onResume() reapplies the status bar settings each time the fragment comes back.
 */
package com.ralterix.android.tools.netlib

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.didichuxing.doraemonkit.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.jallenia.walke.ui.activity.IpActivity
import com.ralterix.android.tools.common.GridDividerItemDecoration
import com.ralterix.android.tools.common.ext.dp
import java.util.ArrayList
import toast.ToastUtil

/**
 *    通用的查询网络的界面
 */
class RemoveObstaclesFragment : BaseFragment<BaseViewModel<*>>(), OnItemClickListener {

    /**
     * Both adapters are created in initRecycler(), so they must not be touched before initView()
     * has run; onItemClick() reads items from the adapter it is given, not from these fields.
     */
    private lateinit var mAdapterMain: RemoveObstaclesAdapter
    private lateinit var mAdapterSecondary: RemoveObstaclesAdapter
    /**
     * These lists back the adapters. loadList() clears and refills them before initRecycler()
     * creates the adapters, so each adapter starts with the config's data.
     */
    private val mDataMain = ArrayList<RemoveObstaclesBean>()
    private val mDataSecondary = ArrayList<RemoveObstaclesBean>()
    /**
     * Replaced by setConfig(), which also keeps it in the arguments, where initView() reads it
     * again after the system recreates the fragment. It has to be set before initView() runs,
     * because the lists, span counts, spacing and item layouts are read only once, there.
     */
    private var mConfig = RemoveObstaclesConfig()

    /**
     * 相应回调
     */
    private var mCheckCanUseCallback: ((RemoveObstaclesFunction, (canUse: Boolean) -> Unit) -> Unit)? =
        null

    /**
     * 设置检查使用回调
     */
    fun setCheckCanUse(callback: (item: RemoveObstaclesFunction, (canUse: Boolean) -> Unit) -> Unit) {
        // Only one callback is held, and a later call replaces the earlier one. The callback
        // receives the tapped function and a continuation, and a screen opens only if the callback
        // invokes that continuation with true.
        mCheckCanUseCallback = callback
    }

    /**
     * When a callback is set, the jump is deferred until the callback answers. If it never calls
     * back, nothing opens and no message is shown.
     */
    private fun callbackJump(item: RemoveObstaclesBean) {
        mCheckCanUseCallback?.let {
            it.invoke(item.function) {
                // A false answer is dropped silently, with no toast.
                if (it) {
                    jump(item)
                }
            }
        } ?: let {
            // With no callback set, every tap that passed the network checks opens its screen at
            // once.
            jump(item)
        }
    }

    /**
     * 设置内部配置
     */
    fun setConfig(config: RemoveObstaclesConfig) {
        mConfig = config
        // The existing bundle is reused so that the "layoutResID" and "isDark" keys put there by
        // newInstance() survive. A Fragment refuses new arguments once its state has been saved,
        // so call this before that point.
        arguments = (arguments ?: Bundle()).apply { putSerializable("config", config) }
    }

    override fun getLayoutId() = R.layout.fragment_remove_obstacles

    override fun initView() {
        (arguments?.getSerializable("config") as? RemoveObstaclesConfig)?.let { mConfig = it }
        // loadList() has to run before initRecycler(), because the adapters and the empty-list
        // checks read the filled lists.
        loadList()

        initRecycler()
    }

    private fun initRecycler() {
        mAdapterMain = RemoveObstaclesAdapter(mConfig.mainItemLayoutResId, mDataMain)
        mAdapterSecondary =
            RemoveObstaclesAdapter(mConfig.secondaryItemLayoutResId, mDataSecondary)
        mAdapterMain.setOnItemClickListener(this)
        mAdapterSecondary.setOnItemClickListener(this)

        // If the fragment has no view, or the layout lacks these ids, the grids are left
        // unconfigured, but both adapters still exist.
        val mRvMain: RecyclerView? = view?.findViewById(com.ralterix.android.tools.netlib.R.id.must_main_rv)
        val mRvSecondary: RecyclerView? =
            view?.findViewById(com.ralterix.android.tools.netlib.R.id.must_secondary_rv)

        mRvMain?.run {
            // The span count is the number of columns; for example, a mainSpanCount of 4 lays the
            // entries out four per row.
            layoutManager = GridLayoutManager(requireContext(), mConfig.mainSpanCount)
            // The row and column gaps are taken from the config and converted with .dp before
            // being handed to the divider, together with its color.
            val itemDecoration = GridDividerItemDecoration(
                mConfig.mainSpaceRow.dp,
                mConfig.mainSpaceColumns.dp,
                mConfig.mainSpaceColor
            )
            addItemDecoration(itemDecoration)
            adapter = mAdapterMain
            // Visibility is decided only here, once, from the list as loadList() left it; a null
            // or empty mainData hides the whole grid.
            if (mDataMain.isEmpty()) {
                visibility = View.GONE
            }
        }

        // This is the same setup as the main grid, but it uses the secondary span count, spacing,
        // color, item layout and data.
        mRvSecondary?.run {
            layoutManager =
                GridLayoutManager(requireContext(), mConfig.secondarySpanCount)
            val itemDecoration = GridDividerItemDecoration(
                mConfig.secondarySpaceRow.dp,
                mConfig.secondarySpaceColumns.dp,
                mConfig.secondarySpaceColor
            )
            addItemDecoration(itemDecoration)
            adapter = mAdapterSecondary
            if (mDataSecondary.isEmpty()) {
                visibility = View.GONE
            }
        }
    }

    override fun initDataObserver() {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds for either grid, because both adapters are built on RemoveObstaclesBean
        // lists.
        val item = adapter.data[position] as RemoveObstaclesBean
        // This synchronous check stops the tap before any background work is started when the
        // device reports no connection.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show("请先开启网络")
            return
        }
        // 在后台检查网络后回调结果
        NetworkUtils.isAvailableAsync { aBoolean: Boolean ->
            if (!aBoolean) {
                // This message is shown when the device is connected but the background check
                // finds the network unusable.
                ToastUtil.show("网络正在开小差，请稍后重试")
            } else {
                // Both branches call callbackJump(), so every function, listed or not, goes
                // through the check-can-use callback.
                when (item.function) {
                    RemoveObstaclesFunction.function1,
                    RemoveObstaclesFunction.function2,
                    RemoveObstaclesFunction.function3,
                    RemoveObstaclesFunction.function4,
                    RemoveObstaclesFunction.function5,
                    RemoveObstaclesFunction.function6,
                    RemoveObstaclesFunction.function7,
                    RemoveObstaclesFunction.function8,
                    RemoveObstaclesFunction.function9,
                    -> callbackJump(item)
                    else -> callbackJump(item)
                }
            }
        }
    }

    /**
     * Nothing is opened once the fragment is no longer attached, since requireActivity() would
     * throw. The call can come after the background check and after the check-can-use callback
     * answers.
     */
    private fun jump(item: RemoveObstaclesBean) {
        if (!isAdded) return
        when (item.function) {
            // function1 opens NetWorkLibActivity, passing the newWork layout, ad type and status
            // bar font values.
            RemoveObstaclesFunction.function1 -> NetWorkLibActivity.startActivity(
                requireActivity(),
                mConfig.newWorkLayoutResId,
                mConfig.newWorkAdType,
                mConfig.newWorkStatusBarDarkFont
            )
            // function2 through function9 all open RemoveObstaclesActivity with the same layout,
            // ad type and font values and the whole config. The item's function is the only thing
            // that differs between them.
            RemoveObstaclesFunction.function2 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    mConfig.layoutResIdRemoveObstacles,
                    mConfig.adTypeRemoveObstacles,
                    mConfig.statusBarDarkFontRemoveObstacles,
                    item.function,
                    mConfig
                )

            }

            RemoveObstaclesFunction.function3 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    mConfig.layoutResIdRemoveObstacles,
                    mConfig.adTypeRemoveObstacles,
                    mConfig.statusBarDarkFontRemoveObstacles,
                    item.function,
                    mConfig
                )
            }
            RemoveObstaclesFunction.function4 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    mConfig.layoutResIdRemoveObstacles,
                    mConfig.adTypeRemoveObstacles,
                    mConfig.statusBarDarkFontRemoveObstacles,
                    item.function,
                    mConfig
                )
            }
            RemoveObstaclesFunction.function5 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    mConfig.layoutResIdRemoveObstacles,
                    mConfig.adTypeRemoveObstacles,
                    mConfig.statusBarDarkFontRemoveObstacles,
                    item.function,
                    mConfig
                )
            }
            RemoveObstaclesFunction.function6 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    mConfig.layoutResIdRemoveObstacles,
                    mConfig.adTypeRemoveObstacles,
                    mConfig.statusBarDarkFontRemoveObstacles,
                    item.function,
                    mConfig
                )
            }
            RemoveObstaclesFunction.function7 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    mConfig.layoutResIdRemoveObstacles,
                    mConfig.adTypeRemoveObstacles,
                    mConfig.statusBarDarkFontRemoveObstacles,
                    item.function,
                    mConfig
                )
            }
            RemoveObstaclesFunction.function8 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    mConfig.layoutResIdRemoveObstacles,
                    mConfig.adTypeRemoveObstacles,
                    mConfig.statusBarDarkFontRemoveObstacles,
                    item.function,
                    mConfig
                )
            }
            RemoveObstaclesFunction.function9 -> {
                RemoveObstaclesActivity.startActivity(
                    requireActivity(),
                    mConfig.layoutResIdRemoveObstacles,
                    mConfig.adTypeRemoveObstacles,
                    mConfig.statusBarDarkFontRemoveObstacles,
                    item.function,
                    mConfig
                )
            }
            // function10 opens IpActivity in PHONE mode, passing the ip layout, image and font
            // values.
            RemoveObstaclesFunction.function10 -> {
                IpActivity.startActivity(
                    requireActivity(),
                    CheckEnum.PHONE,
                    mConfig.ipLayoutResId, mConfig.ipPhoneImageResId, mConfig.ipStatusBarDarkFont
                    )
            }
            // function11, function12 and function13 open TestSpeedLibActivity with identical
            // config values; only the TestSpeedEnum changes, being VIDEO, GAME and STREAM
            // respectively.
            RemoveObstaclesFunction.function11 -> {
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    TestSpeedEnum.VIDEO,
                    mConfig.testSpeedLayoutResId,
                    mConfig.testSpeedItemLayoutResId,
                    mConfig.testSpeedAdType,
                    mConfig.testSpeedStatusBarDarkFont,
                    mConfig.testSpeedTitle
                )
            }
            RemoveObstaclesFunction.function12 -> {
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    TestSpeedEnum.GAME,
                    mConfig.testSpeedLayoutResId,
                    mConfig.testSpeedItemLayoutResId,
                    mConfig.testSpeedAdType,
                    mConfig.testSpeedStatusBarDarkFont,
                    mConfig.testSpeedTitle
                )
            }
            RemoveObstaclesFunction.function13 -> {
                TestSpeedLibActivity.startActivity(
                    requireActivity(),
                    TestSpeedEnum.STREAM,
                    mConfig.testSpeedLayoutResId,
                    mConfig.testSpeedItemLayoutResId,
                    mConfig.testSpeedAdType,
                    mConfig.testSpeedStatusBarDarkFont,
                    mConfig.testSpeedTitle
                )
            }
            // function14 opens WifiAnalysisActivity, passing the wifi analysis layout, ad type and
            // font values and the history item layout, spacing height and color.
            RemoveObstaclesFunction.function14 -> {
                WifiAnalysisActivity.startActivity(
                    requireActivity(),
                    mConfig.wifiAnalysisLayoutResId,
                    mConfig.wifiAnalysisAdType,
                    mConfig.wifiAnalysisStatusBarDarkFont,
                    mConfig.wifiAnalysisHistoryItemLayoutResId,
                    mConfig.wifiAnalysisHistoryItemSpaceHeight,
                    mConfig.wifiAnalysisHistoryItemSpaceColor
                )
            }
            // function15 passes every scanningInternet setting to ScanningInternetLibActivity.
            // With this branch, each of the fifteen constants has its own branch.
            RemoveObstaclesFunction.function15 -> {
                ScanningInternetLibActivity.startActivity(
                    requireActivity(),
                    mConfig.scanningInternetLayoutResId,
                    mConfig.scanningInternetItemLayoutResId,
                    mConfig.scanningInternetAdType,
                    mConfig.scanningInternetStatusBarDarkFont,
                    mConfig.scanningInternetItemStyleType,
                    mConfig.scanningInternetItemIconMyselfResId,
                    mConfig.scanningInternetItemIconOtherResId,
                    mConfig.scanningInternetItemColorMyself,
                    mConfig.scanningInternetItemColorOther,
                    mConfig.scanningInternetItemMyselfTypeName,
                    mConfig.scanningInternetItemOtherTypeName,
                    mConfig.scanningInternetItemMyselfSuffix
                )
            }
        }
    }

    /**
     * The lists are cleared first, so calling this again does not append a second copy. A null or
     * empty source leaves its list empty, and duplicate entries are kept as they are.
     */
    private fun loadList() {
        mDataMain.clear()
        mDataSecondary.clear()
        if (!mConfig.mainData.isNullOrEmpty()) {
            mDataMain.addAll(mConfig.mainData)
        }
        if (!mConfig.secondaryData.isNullOrEmpty()) {
            mDataSecondary.addAll(mConfig.secondaryData)
        }
    }

    companion object {

        /**
         *
         *  @param layoutResID 布局文件(自定义,null为使用内部默认)
         *  @param isDark 深色标记,存入参数"isDark"
         *  @param config  其他配置如布局,间距等,参阅RemoveObstaclesConfig
         *  使用内部默认时需在项目中设置
         *  @see com.ralterix.android.tools.netlib.R.layout.fragment_remove_obstacles
         *  @return RemoveObstaclesFragment
         */
        @JvmStatic
        fun newInstance(
            @LayoutRes layoutResID: Int? = null,
            isDark: Boolean = true,
            config: RemoveObstaclesConfig = RemoveObstaclesConfig()
        ): RemoveObstaclesFragment {
            // The config is handed over through setConfig(), which keeps it in the arguments
            // beside layoutResID and isDark.
            val fragment = RemoveObstaclesFragment()
            val bundle = Bundle()
            if (layoutResID != null) {
                bundle.putInt("layoutResID", layoutResID)
            }
            bundle.putBoolean("isDark", isDark)
            // The bundle has to be assigned before setConfig() runs, because setConfig() adds the
            // config to the existing arguments; doing it the other way round would replace the
            // config with this bundle.
            fragment.arguments = bundle
            fragment.setConfig(config)
            return fragment
        }
    }

    /**
     * This runs on every resume, so the status bar is set up again each time the user comes back
     * to the fragment.
     */
    override fun onResume() {
        super.onResume()
        val mTopAnyView: View? = view?.findViewById(R.id.must_top_any)
        val bar = ImmersionBar.with(this)
            // ImmersionBar's titleBarMarginTop() pushes the top view down by the status bar
            // height; without that view, only the font color is set.
            mTopAnyView?.let {
                bar.titleBarMarginTop(it)
            }
        bar.statusBarDarkFont(getDarkFront())
        bar.init()
    }
}
