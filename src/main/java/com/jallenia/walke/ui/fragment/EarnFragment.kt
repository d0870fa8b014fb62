/*
 * Shows the earn page: the user's gold and money from UserManager, a seven-day sign-in row and two
 * task lists, all drawn from the presenter's earnGoldBean. In initView the fragment registers
 * itself as both presenter listeners, so the presenter's load callbacks and the adapters'
 * ::showTasks callback all redraw through showTasks. Each onResume first shows what is cached,
 * then starts the sign-in.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.adapter.EarnTaskAdapter
import n6.WechatLoginClickListener

/** The earn tab: the day's sign-in on each showing, the gold, the sign-in week and the task lists. */
class EarnFragment : BaseFragment<BaseViewModel<*>, FragmentEarnGoldBinding>(),
    EarnFragmentPresenter.GoldLoadedListener, EarnFragmentPresenter.EarnGoldListener {

    val presenter = EarnFragmentPresenter()
    lateinit var dayAdapter: EarnTaskAdapter
    lateinit var newAdapter: EarnTaskAdapter

    override fun getLayoutId() = R.layout.fragment_earn_gold

    override fun initView() {
        presenter.listener = this
        presenter.earnGoldListener = this
        dayAdapter = taskAdapter(binding.dailyTaskList)
        newAdapter = taskAdapter(binding.newTaskList)
        binding.withdrawLayout.setOnClickListener { startActivity(Intent(requireContext(), WithDrawActivity::class.java)) }
        (requireActivity() as BaseActivity<*, *>).loadAd(binding.adContentLayout)
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        // Draws the gold from UserManager at once; with no bean loaded yet, showGold stops before
        // the sign-in row.
        showGold(presenter.earnGoldBean)
        presenter.startSign(requireActivity())
    }

    override fun onGoldLoaded(bean: EarnGoldBean) {
        showTasks()
        // When checkInvite calls back, the daily adapter is marked as invited and all its rows are
        // redrawn.
        presenter.checkInvite {
            dayAdapter.hasInvited = true
            dayAdapter.notifyDataSetChanged()
        }
    }

    override fun onEarnGoldUpdate(bean: EarnGoldBean) = showTasks()

    /** A task list; its rows' claims and starts redraw the page, its WeChat row asks WeChat to bind. */
    private fun taskAdapter(list: RecyclerView) =
        EarnTaskAdapter(requireActivity(), R.layout.item_earn_task, presenter, ::showTasks) { WechatLoginClickListener(list) }.also {
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = it
        }

    /** The gold and the lists of the loaded page: daily and sports tasks, and the newbie tasks not yet claimed. */
    private fun showTasks() {
        // Nothing is drawn until the presenter holds a bean; both lateinit adapters are set in
        // initView, so this must not run before it.
        val bean = presenter.earnGoldBean ?: return
        showGold(bean)
        // Daily tasks and sports check-in tasks share one list, with the daily tasks first.
        dayAdapter.setList(bean.pointDailyTaskList + bean.sportsClockInList)
        // Newbie tasks whose isComplete is -1 are left out.
        newAdapter.setList(bean.newbieTaskList.filter { it.isComplete != -1 })
    }

    /** The user's gold and, once loaded, the sign-in streak. */
    private fun showGold(bean: EarnGoldBean?) {
        val user = UserManager.getUserInfo(requireContext())
        binding.totalGoldText.text = user.point.toString()
        binding.moneyText.text = "≈${user.money}元"
        val days = bean?.continuityDays ?: return
        binding.totalSignDayText.text = "已连续签到${days}天"
        listOf(binding.signItem1, binding.signItem2, binding.signItem3, binding.signItem4, binding.signItem5,
            binding.signItem6, binding.signItem7).forEachIndexed { i, item ->
            item.root.findViewById<TextView>(R.id.tv_seize_gold_des).text = "第${i + 1}天"
            // The first "days" cells read 已签: with 3 days, cells 1 to 3 are signed and 4 to 7 are
            // not; 7 or more days marks all seven.
            item.root.findViewById<TextView>(R.id.tv_seize_gold_num).text = if (i < days) "已签" else "未签"
        }
    }
}
