/*
 * Shows a zodiac sign's fortune page: a header for the sign, four ratings with their texts, and
 * two article lists. When the view is set up, the fragment fetches the sign list and picks a sign.
 * It uses the one saved in UserInfoPreference, or the first sign in the list if none is saved. For
 * that sign it requests the fortune for the period held in fateType and the chat/read articles.
 * Each request runs on Dispatchers.IO and writes views on Dispatchers.Main, and a failed request
 * leaves the views unchanged. The period tabs and the sign dialog re-run the same two loads, so
 * fateType, the name shown in tvStarName and the saved preference fields are the state they share.
 */
package com.ralterix.android.tools.widget.yunshi

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp2px
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.StarInfo
import com.ralterix.android.tools.widget.BaseRatingBar
import com.ralterix.android.tools.widget.Constants
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.tip.TipsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 星座运势
 */
class YunShiFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * Header views for the selected sign. loadStarData and the switch dialog fill them with the
     * same five texts and icon.
     */
    lateinit var ivConstellationIcon: ImageView
    lateinit var tvStarName: TextView
    lateinit var tvStarTips: TextView
    lateinit var tvStarDate: TextView
    lateinit var tvStarManager: TextView
    lateinit var tvStarAttr: TextView

    /**
     * Filled from the numeric fields of data.up in loadFateInfo, one rating per field, passed on
     * as received.
     */
    lateinit var ratingSynthetical: BaseRatingBar  // 综合评分
    lateinit var ratingLove: BaseRatingBar         // 爱情评分
    lateinit var ratingWork: BaseRatingBar         // 工作评分
    lateinit var ratingWealth: BaseRatingBar       // 财富评分

    /**
     * Plain texts from data.up. Note that tvConstellation receives up.mate, not the sign's own
     * name.
     */
    lateinit var tvHealth: TextView
    lateinit var tvConstellation: TextView
    lateinit var tvLuckColor: TextView
    lateinit var tvLuckNum: TextView
    lateinit var stvSummary: TextView

    /**
     * Section containers that loadFateInfo sets to GONE when the matching data.down text is null
     * or empty. layoutTreasure pairs with tvWealthDesc and down.treasure.
     */
    lateinit var layoutSynthetical: View
    lateinit var layoutWork: View
    lateinit var layoutTreasure: View
    lateinit var layoutHealth: View
    
    
    lateinit var tvSyntheticalDesc: TextView  // 综合描述
    lateinit var tvWorkDesc: TextView         // 工作描述
    lateinit var tvWealthDesc: TextView       // 财富描述

    /**
     * Per-period tab views. Each of today, week, month and year has a background, a label and a
     * layout. changeFateTypeBg makes the background VISIBLE and selects the label and layout for
     * the chosen period only.
     */
    private lateinit var ivTodayBg: View
    private lateinit var stvToday: View
    private lateinit var layoutToday: View

    private lateinit var ivWeekBg: View
    private lateinit var stvWeek: TextView
    private lateinit var layoutWeek: View

    private lateinit var ivMonthBg: View
    private lateinit var stvMonth: TextView
    private lateinit var layoutMonth: View

    private lateinit var ivYearBg: View
    private lateinit var stvYear: TextView
    private lateinit var layoutYear: View

    /**
     * Click targets: the sign switcher opens choiceDialog, and each tip view opens
     * TipsDetailActivity with its own topic string.
     */
    private lateinit var stvSwitchConstellation: View
    private lateinit var tvTipMale: View
    private lateinit var tvTipFemale: View
    private lateinit var tvTipTrait: View
    private lateinit var tvTipLove: View
    private lateinit var tvTipMerit: View
    private lateinit var tvTipWork: View
    /**
     * Ad containers that initView makes VISIBLE. Three of them have a flag below that the scroll
     * listener sets once the container comes near the viewport.
     */
    private lateinit var adviewsummary: FrameLayout
    private lateinit var adViewBlood: FrameLayout
    private lateinit var adLayout: FrameLayout
    private lateinit var adViewReadBelow: FrameLayout


    private lateinit var rvStarChat: RecyclerView // 星座聊
    private lateinit var rvStarRead: RecyclerView // 星座读
    private lateinit var scrollView: NestedScrollView

    /**
     * Lazy, so requireContext() is first called when initView attaches the adapter, after the view
     * exists. It starts empty and loadChatRead passes it data through updateData.
     */
    internal val chatAdapter by lazy {
        StarChatAdapter(requireContext(), arrayListOf())
    }

    internal val readAdapter by lazy {
        StarReadAdapter(arrayListOf())
    }

    /**
     * One-way flags. The scroll listener sets each to true at most once and never resets it, so
     * after that its distance check is skipped.
     */
    private var adBloodLoad = false // 血型广告是否已经加载
    private var adLoad = false // 星座读顶部广告是否已经加载
    private var adReadBelowLoad = false // 星座读底部广告是否已经加载

    /**
     * The same list instance is handed to choiceDialog on each tap. It stays empty until
     * getStarList succeeds, so the dialog gets an empty list if opened before that.
     */
    private val constellationData by lazy { arrayListOf<StarInfo>() }
    /**
     * Sent as the type parameter of getStarFate. The tab handlers set it to today, week, month or
     * year. It starts as today to match the tab that initView marks selected.
     */
    internal var fateType = "today" // 运势类型

    companion object {
        private const val KEY_DARK = "darkID"
        /**
         * Stores isDark in the arguments Bundle, which Android keeps when it re-creates the
         * fragment. The tip launches read it back with false as the default.
         */
        fun getInstance(isDark: Boolean = false): YunShiFragment {
            val fragment = YunShiFragment()
            val args = Bundle()
            args.putBoolean(KEY_DARK, isDark)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Binds every view and marks the today tab selected. Then it attaches the two lists, registers
     * the click handlers and starts the star-list load.
     */
    override fun initView() {
        scrollView = requireView().findViewById(R.id.must_scrollView_nsv)
        tvStarName = requireView().findViewById(R.id.must_star_name_tv)
        tvStarTips = requireView().findViewById(R.id.must_star_tips_tv)
        tvStarDate = requireView().findViewById(R.id.must_star_date_tv)
        tvStarManager = requireView().findViewById(R.id.must_star_manager_tv)
        tvStarAttr = requireView().findViewById(R.id.must_star_attr_tv)
        ivConstellationIcon = requireView().findViewById(R.id.must_constellation_icon_iv)
        stvToday = requireView().findViewById(R.id.must_today_any)
        stvWeek = requireView().findViewById(R.id.must_week_any)
        stvMonth = requireView().findViewById(R.id.must_month_any)
        stvYear = requireView().findViewById(R.id.must_year_any)

        rvStarChat = requireView().findViewById(R.id.must_star_chat_rv)
        rvStarRead = requireView().findViewById(R.id.must_star_read_rv)
        stvSwitchConstellation = requireView().findViewById(R.id.must_switch_constellation_any)
        layoutToday = requireView().findViewById(R.id.must_layout_today_any)
        layoutWeek = requireView().findViewById(R.id.must_layout_week_any)
        layoutMonth = requireView().findViewById(R.id.must_layout_month_any)
        layoutYear = requireView().findViewById(R.id.must_layout_year_any)
        tvTipMale = requireView().findViewById(R.id.must_tip_male_any)
        tvTipFemale = requireView().findViewById(R.id.must_tip_female_any)
        tvTipTrait = requireView().findViewById(R.id.must_tip_trait_any)
        tvTipLove = requireView().findViewById(R.id.must_tip_love_any)
        tvTipMerit = requireView().findViewById(R.id.must_tip_merit_any)
        tvTipWork = requireView().findViewById(R.id.must_tip_work_any)
        ivTodayBg = requireView().findViewById(R.id.must_today_bg_any)
        ivWeekBg = requireView().findViewById(R.id.must_week_bg_iv)
        ivMonthBg = requireView().findViewById(R.id.must_month_bg_any)
        ivYearBg = requireView().findViewById(R.id.must_year_bg_any)
        ratingSynthetical = requireView().findViewById(R.id.must_synthetical_rating)
        ratingLove = requireView().findViewById(R.id.must_love_rating)
        ratingWork = requireView().findViewById(R.id.must_work_rating)
        ratingWealth = requireView().findViewById(R.id.must_wealth_rating)
        tvHealth = requireView().findViewById(R.id.must_health_tv)
        tvConstellation = requireView().findViewById(R.id.must_constellation_tv)
        tvLuckColor = requireView().findViewById(R.id.must_luck_color_tv)
        tvLuckNum = requireView().findViewById(R.id.must_luck_num_tv)
        stvSummary = requireView().findViewById(R.id.must_summary_tv)
        layoutSynthetical = requireView().findViewById(R.id.must_layout_synthetical_any)
        layoutWork = requireView().findViewById(R.id.must_layout_work_any)
        layoutTreasure = requireView().findViewById(R.id.layout_treasure)
        tvSyntheticalDesc = requireView().findViewById(R.id.must_synthetical_desc_tv)
        tvWorkDesc = requireView().findViewById(R.id.must_work_desc_tv)
        tvWealthDesc = requireView().findViewById(R.id.must_wealth_desc_tv)
        layoutHealth = requireView().findViewById(R.id.must_layout_health_any)

        adviewsummary = requireView().findViewById(R.id.must_ad_view_summary_fl)
        adViewBlood = requireView().findViewById(R.id.must_ad_view_blood_fl)
        adLayout = requireView().findViewById(R.id.must_ad_view_read_top_fl)
        adViewReadBelow = requireView().findViewById(R.id.must_ad_view_read_below_fl)

        // Matches the initial fateType without calling changeFateTypeBg, so the four tab
        // backgrounds keep their layout visibility until the first tab switch.
        stvToday.isSelected = true
        layoutToday.isSelected = true

        // 初始化星座聊RecyclerView
        val layoutManagerChat = LinearLayoutManager(requireContext())
        // Both lists use a vertical LinearLayoutManager and the lazily built adapters, which are
        // created on this first access.
        layoutManagerChat.orientation = RecyclerView.VERTICAL
        rvStarChat.layoutManager = layoutManagerChat
        rvStarChat.adapter = chatAdapter

        // 初始化星座读RecyclerView
        val layoutManagerRead = LinearLayoutManager(requireContext())
        layoutManagerRead.orientation = RecyclerView.VERTICAL
        rvStarRead.layoutManager = layoutManagerRead
        rvStarRead.adapter = readAdapter

        initEvent()
        // loadStarData only launches its request and returns. Header, fortune and articles are
        // filled later on the main thread.
        loadStarData()

        adviewsummary.visibility = View.VISIBLE
        adViewBlood.visibility = View.VISIBLE
        adLayout.visibility = View.VISIBLE
        adViewReadBelow.visibility = View.VISIBLE

        // scrollY is the current vertical scroll offset of the NestedScrollView's content.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->

            if (!adBloodLoad) {
                // Distance from the scroll offset to the container's top. For example, top 2000
                // and scrollY 1200 give 800, which sets the flag when dp2px(300f) returns 900 or
                // more.
                val bloodLocationY = adViewBlood.top
                if ((bloodLocationY - scrollY) <= dp2px(300f)) {
                    adBloodLoad = true // 已经加载广告
                }
            }
            if (!adLoad) {
                // Same check as above, applied to the read-top container.
                val location01X = adLayout.top
                if ((location01X - scrollY) <= dp2px(300f)) {
                    adLoad = true // 已经加载广告
                }
            }
            if (!adReadBelowLoad) {
                // Remaining distance to the bottom: content height minus the bottom of the
                // viewport. For example, content 5000, viewport 1800 and scrollY 2500 give 700,
                // which sets the flag when dp2px(300f) is at least 700.
                val totalHeight = scrollView.getChildAt(0).measuredHeight
                val distance = totalHeight - (scrollView.height + scrollY)
                if (distance <= dp2px(300f)) {
                    adReadBelowLoad = true // 已经加载广告
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_yun_shi
    }

    override fun initDataObserver() {

    }

    /**
     * Each period tab acts only when it differs from fateType, so tapping the active tab sends no
     * request. The handler updates fateType first, then the tab visuals, then reloads the fortune.
     * The sign name is read from tvStarName, not from preferences.
     */
    fun initEvent() {
        stvSwitchConstellation.clickDelay {
            choiceDialog.showDialog(constellationData)
        }
        layoutToday.clickDelay {
            if (fateType != "today") {
                fateType = "today"
                changeFateTypeBg("today")
                loadFateInfo(tvStarName.text.toString(), fateType)
            }
        }
        layoutWeek.clickDelay {
            if (fateType != "week") {
                fateType = "week"
                changeFateTypeBg("week")
                loadFateInfo(tvStarName.text.toString(), fateType)
            }
        }
        layoutMonth.clickDelay {
            if (fateType != "month") {
                fateType = "month"
                changeFateTypeBg("month")
                loadFateInfo(tvStarName.text.toString(), fateType)
            }
        }
        layoutYear.clickDelay {
            if (fateType != "year") {
                fateType = "year"
                changeFateTypeBg("year")
                loadFateInfo(tvStarName.text.toString(), fateType)
            }
        }
        // getBoolean returns false when the key is missing, and the elvis covers a fragment
        // without arguments. The string is the topic passed to launchTips.
        tvTipMale.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), "男生", arguments?.getBoolean(KEY_DARK) ?: false)
        }
        tvTipFemale.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), "女生", arguments?.getBoolean(KEY_DARK) ?: false)
        }
        tvTipTrait.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), "性格", arguments?.getBoolean(KEY_DARK) ?: false)
        }
        tvTipLove.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), "爱情", arguments?.getBoolean(KEY_DARK) ?: false)
        }
        tvTipMerit.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), "优缺点", arguments?.getBoolean(KEY_DARK) ?: false)
        }
        tvTipWork.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), "事业", arguments?.getBoolean(KEY_DARK) ?: false)
        }
    }

    /**
     * Built on the first tap of the switcher. Picking a sign writes the same header texts as
     * loadStarData and saves the four fields to UserInfoPreference, so the next star-list load
     * restores this sign. It then reloads the fortune for the current fateType and the articles.
     */
    private val choiceDialog by lazy {
        val dialog = ConstellationCheckDialog(requireContext())
        // 切换星座后刷新显示并重新加载数据
        dialog.setListener { starInfo ->
            tvStarName.text = starInfo.name
            tvStarTips.text = "${starInfo.name}的小知识"
            tvStarDate.text = starInfo.date
            tvStarManager.text = "主宰行星：${starInfo.manage}"
            tvStarAttr.text = "属性：${starInfo.attr}"

            // Saved before the loads start: loadChatRead reads constellation from preferences when
            // its response arrives, so this keeps the adapters in step with the picked sign.
            UserInfoPreference.instance.constellation = starInfo.name
            UserInfoPreference.instance.date = starInfo.date
            UserInfoPreference.instance.manage = starInfo.manage
            UserInfoPreference.instance.attr = starInfo.attr
            // Looks up the icon by sign name. A name missing from the map leaves the previous icon
            // in place.
            val iconID = Constants.constellationIcon[starInfo.name]
            iconID?.run {
                ivConstellationIcon.setImageResource(iconID)
            }
            loadFateInfo(starInfo.name, fateType)
            loadChatRead(starInfo.name)
        }
        dialog
    }

    /**
     * 加载星座数据
     */
    private fun loadStarData() {
        // Runs the request on IO. runCatching turns a thrown error into a failure result that has
        // no handler, so the header keeps its layout contents.
        launch(Dispatchers.IO) {
            val result = runCatching {
                getApiLib().getStarList(hashMapOf())
            }
            result.onSuccess {
                // The list is filled on the IO thread before switching to Main. It is replaced, so a
                // re-created view lists each star once, and the switch dialog shows this same list
                // instance.
                constellationData.clear()
                constellationData.addAll(it.data)
                withContext(Dispatchers.Main) {
                    // An empty list still replaces constellationData, but it leaves the views and
                    // the saved sign untouched and starts no further loads.
                    if (it.data.isNotEmpty()) {
                        // 存一份星座列表
                        UserInfoPreference.instance.constellationList = Gson().toJson(it.data)

                        // 设置默认值
                        val name = UserInfoPreference.instance.constellation
                        // An empty saved name means no sign has been chosen yet, so the first
                        // listed sign becomes the default and is saved. Otherwise the header is
                        // rebuilt from the four saved fields, without checking that the name
                        // appears in the new list.
                        if (name.isEmpty()) {
                            val starInfo = it.data[0]
                            tvStarName.text = starInfo.name
                            tvStarTips.text = "${starInfo.name}的小知识"
                            tvStarDate.text = starInfo.date
                            tvStarManager.text = "主宰行星：${starInfo.manage}"
                            tvStarAttr.text = "属性：${starInfo.attr}"

                            UserInfoPreference.instance.constellation = starInfo.name
                            UserInfoPreference.instance.date = starInfo.date
                            UserInfoPreference.instance.manage = starInfo.manage
                            UserInfoPreference.instance.attr = starInfo.attr
                            val iconID = Constants.constellationIcon[starInfo.name]
                            iconID?.run {
                                ivConstellationIcon.setImageResource(iconID)
                            }
                            // 加载星座运势
                            loadFateInfo(starInfo.name, fateType)
                            // 加载星座聊一聊&星座读一读
                            loadChatRead(starInfo.name)
                        } else {
                            // The saved name, date, planet and attribute fill the header with the
                            // same prefixes the dialog uses.
                            tvStarName.text = name
                            tvStarTips.text = "${name}的小知识"
                            tvStarDate.text = UserInfoPreference.instance.date
                            val manage = "主宰行星：${UserInfoPreference.instance.manage}"
                            tvStarManager.text = manage
                            val attr = "属性：${UserInfoPreference.instance.attr}"
                            tvStarAttr.text = attr
                            val iconID = Constants.constellationIcon[name]
                            iconID?.run {
                                ivConstellationIcon.setImageResource(iconID)
                            }
                            // 加载星座运势
                            loadFateInfo(name, fateType)
                            // 加载星座聊一聊&星座读一读
                            loadChatRead(name)
                        }
                    }
                }
            }
        }
    }

    /**
     * 改变视图
     */
    private fun changeFateTypeBg(type: String) {
        // Clears all four tabs first and then turns on one. A type that matches no branch leaves
        // every tab cleared.
        ivTodayBg.visibility = View.INVISIBLE
        ivWeekBg.visibility = View.INVISIBLE
        ivMonthBg.visibility = View.INVISIBLE
        ivYearBg.visibility = View.INVISIBLE

        stvToday.isSelected = false
        stvWeek.isSelected = false
        stvMonth.isSelected = false
        stvYear.isSelected = false

        layoutToday.isSelected = false
        layoutWeek.isSelected = false
        layoutMonth.isSelected = false
        layoutYear.isSelected = false

        when (type) {
            "today" -> {
                ivTodayBg.visibility = View.VISIBLE
                stvToday.isSelected = true
                layoutToday.isSelected = true
            }

            "week" -> {
                ivWeekBg.visibility = View.VISIBLE
                stvWeek.isSelected = true
                layoutWeek.isSelected = true
            }

            "month" -> {
                ivMonthBg.visibility = View.VISIBLE
                stvMonth.isSelected = true
                layoutMonth.isSelected = true
            }

            "year" -> {
                ivYearBg.visibility = View.VISIBLE
                stvYear.isSelected = true
                layoutYear.isSelected = true
            }
        }
    }

    /**
     * 加载星座运势
     */
    internal fun loadFateInfo(star: String, type: String) {
        // Each call launches its own request with consName and type. On success the up and down
        // blocks are applied on Main. On failure the previous ratings and texts stay.
        launch(Dispatchers.IO) {
            val result = runCatching {
                getApiLib().getStarFate(hashMapOf("consName" to star, "type" to type))
            }
            result.onSuccess {
                withContext(Dispatchers.Main) {
                    // The up block feeds the ratings and the short texts. The down block decides
                    // which description sections are shown.
                    val up = it.data.up
                    ratingSynthetical.rating = up.synthesis
                    ratingLove.rating = up.love
                    ratingWork.rating = up.work
                    ratingWealth.rating = up.treasure

                    tvHealth.text = up.health
                    tvConstellation.text = up.mate
                    tvLuckColor.text = up.color
                    tvLuckNum.text = up.number
                    stvSummary.text = up.summary

                    val down = it.data.down

                    // 设置描述文本
                    if (down.synthesis.isNullOrEmpty()) {
                        layoutSynthetical.visibility = View.GONE
                    } else {
                        tvSyntheticalDesc.text = down.synthesis
                        layoutSynthetical.visibility = View.VISIBLE
                    }

                    if (down.work.isNullOrEmpty()) {
                        layoutWork.visibility = View.GONE
                    } else {
                        tvWorkDesc.text = down.work
                        layoutWork.visibility = View.VISIBLE
                    }

                    if (down.treasure.isNullOrEmpty()) {
                        layoutTreasure.visibility = View.GONE
                    } else {
                        tvWealthDesc.text = down.treasure
                        layoutTreasure.visibility = View.VISIBLE
                    }

                    layoutHealth.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 加载星座聊一聊和 星座读一读数据
     */
    internal fun loadChatRead(star: String) {
        // Queries by keyword. Both adapters receive the constellation read from preferences when
        // the response arrives, which both callers save before calling here.
        launch(Dispatchers.IO) {
            val result = runCatching {
                getApiLib().getStarChatRead(hashMapOf("keyword" to star))
            }
            result.onSuccess {
                withContext(Dispatchers.Main) {
                    // 当前星座
                    val constellation = UserInfoPreference.instance.constellation
                    // article goes to the chat list and article2 to the read list, each together
                    // with the current sign name.
                    chatAdapter.updateData(it.data.article, constellation)
                    readAdapter.updateData(it.data.article2, constellation)
                }
            }
        }
    }

}
