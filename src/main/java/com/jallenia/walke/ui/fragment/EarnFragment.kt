package com.jallenia.walke.ui.fragment

import android.content.Intent
import android.widget.TextView
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.ui.activity.WithDrawActivity

/** The earn tab: the day's sign-in on each showing, the gold and the sign-in week. */
class EarnFragment : BaseFragment<BaseViewModel<*>, FragmentEarnGoldBinding>(),
    EarnFragmentPresenter.GoldLoadedListener, EarnFragmentPresenter.EarnGoldListener {

    val presenter = EarnFragmentPresenter()

    override fun getLayoutId() = R.layout.fragment_earn_gold

    override fun initView() {
        presenter.listener = this
        presenter.earnGoldListener = this
        binding.withdrawLayout.setOnClickListener { startActivity(Intent(requireContext(), WithDrawActivity::class.java)) }
        (requireActivity() as BaseActivity<*, *>).loadAd(binding.adContentLayout)
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        showGold(presenter.earnGoldBean)
        presenter.startSign(requireActivity())
    }

    override fun onGoldLoaded(bean: EarnGoldBean) = showGold(bean)

    override fun onEarnGoldUpdate(bean: EarnGoldBean) = showGold(bean)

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
            item.root.findViewById<TextView>(R.id.tv_seize_gold_num).text = if (i < days) "已签" else "未签"
        }
    }
}
