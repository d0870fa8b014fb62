package com.jallenia.walke.ui.fragment

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dortevia.coroutine.DorteViaInfoErrorHandler
import app.dortevia.coroutine.DorteViaInfoLoader
import app.dortevia.coroutine.DorteViaInfoResultHandler
import app.dortevia.coroutine.DorteViaRewardsErrorHandler
import app.dortevia.coroutine.DorteViaRewardsLoader
import app.dortevia.coroutine.DorteViaRewardsResultHandler
import app.dortevia.coroutine.LaunchWithErrorHandler2
import app.dortevia.coroutine.StepClaimClickListener
import app.dortevia.coroutine.StepClockIncreaseClick
import app.dortevia.coroutine.StepClockReduceClick
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.DorteViaInfoBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.walke.databinding.FragmentDorteViaBinding
import com.jallenia.walke.ui.activity.showRewardKeepingBalance
import kotlin.jvm.internal.Ref
import step.StepStore
import tools.setClickDelay

/**
 * The step goal tab (打卡): today's target and the steps towards it on a half circle; the target
 * is moved by stepValue between minValue and maxValue and saved at the server; a reached target
 * pays once a day.
 */
class DorteViaFragment : BaseLazyFragment<BaseViewModel<*>, FragmentDorteViaBinding>() {

    val dorteViaInfoData: LiveData<DorteViaInfoBean> = MutableLiveData()
    val dorteViaRewardsData: LiveData<GetGoldBean> = MutableLiveData()

    /** The target last sent to the server. */
    var stepNumber = 0

    /** Today's target as the server has it. */
    var currentStep = 0
    val minValue = 1000
    val maxValue = 30000
    val stepValue = 500

    /** The target being set. */
    private val setting = Ref.IntRef()

    override fun getLayoutId() = R.layout.fragment_step_clockin

    override fun initView() {
        binding.ivBlockSetPlus.setOnClickListener(
            StepClockIncreaseClick(setting, this, binding.ivBlockSetReduce, binding.tvBlockSetTarget, binding.ivBlockSetPlus)
        )
        binding.ivBlockSetReduce.setOnClickListener(
            StepClockReduceClick(setting, this, binding.ivBlockSetPlus, binding.tvBlockSetTarget, binding.ivBlockSetReduce)
        )
        binding.tvChangeTarget.setClickDelay(1000L) { editTarget() }
        binding.llBlockSetOk.setClickDelay(1000L) { confirmTarget() }
        binding.llBlockProgressOk.setClickDelay(2000L) { if (dorteViaInfoData.value?.status == 0) claimReward() }
    }

    override fun initDataObserver() {
        dorteViaInfoData.observe(viewLifecycleOwner) {
            currentStep = it.stepNumber
            refreshStep()
        }
        dorteViaRewardsData.observe(viewLifecycleOwner) {
            showRewardKeepingBalance(requireActivity(), it.receivePoint, it.point, it.money)
            loadInfo()
        }
    }

    override fun lazyLoadData() = (requireActivity() as BaseActivity<*, *>).loadAd(binding.flAd)

    /** The info is fetched again on every return to the tab: today's steps and claim change. */
    override fun onResume() {
        super.onResume()
        loadInfo()
    }

    private fun loadInfo() = launch {
        LaunchWithErrorHandler2({ DorteViaInfoLoader.load() }, { DorteViaInfoResultHandler(this@DorteViaFragment)(it as Result<*>) }, { DorteViaInfoErrorHandler()(it) })()
    }

    private fun claimReward() = launch {
        LaunchWithErrorHandler2(
            { DorteViaRewardsLoader(currentStep).load() },
            { DorteViaRewardsResultHandler(this@DorteViaFragment)(it as Result<*>) },
            { DorteViaRewardsErrorHandler()(it) }
        )()
    }

    /** Shows the target and today's steps towards it, with the gap left or the reward button. */
    fun refreshStep() {
        val steps = StepStore.getStep(requireContext())
        val reached = steps >= currentStep
        binding.llBlockSet.visibility = View.GONE
        binding.llBlockSetOk.visibility = View.GONE
        binding.hcv.setProgress(steps, currentStep)
        binding.tvBlockProgressCenter.text = steps.toString()
        binding.tvBlockProgressMax.text = currentStep.toString()
        binding.tvBlockProgressTarget.text = "今日目标${currentStep}步"
        binding.tvBlockProgressGap.text = "还差${currentStep - steps}步"
        binding.llBlockProgressGap.visibility = if (reached) View.GONE else View.VISIBLE
        binding.llBlockProgressOk.visibility = if (reached) View.VISIBLE else View.GONE
        binding.tvBlockProgressOk.text = if (dorteViaInfoData.value?.status == 1) "今日已领取" else "领取奖励"
    }

    /** Opens the setter at today's target, its ends greyed at the bounds. */
    private fun editTarget() {
        setting.element = currentStep
        binding.tvBlockSetTarget.text = "${currentStep}步"
        binding.ivBlockSetPlus.setImageResource(if (currentStep >= maxValue) R.drawable.ic_step_clockin_plus_gray else R.drawable.ic_step_clockin_plus)
        binding.ivBlockSetReduce.setImageResource(if (currentStep <= minValue) R.drawable.ic_step_clockin_reduce_gray else R.drawable.ic_step_clockin_reduce)
        binding.llBlockSet.visibility = View.VISIBLE
        binding.llBlockSetOk.visibility = View.VISIBLE
    }

    /** Asks before saving the target set; its confirm button saves it and closes it. */
    private fun confirmTarget() {
        val context = requireContext()
        val dialog = Dialog(context)
        val ok = TextView(context).apply { text = "确定"; gravity = Gravity.CENTER; setPadding(0, 40, 0, 40) }
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(60, 40, 60, 0)
            addView(TextView(context).apply { text = "将每日目标设为${setting.element}步？" })
            addView(ok)
        })
        ok.setClickDelay(1000L, StepClaimClickListener(this, setting, dialog))
        dialog.show()
    }
}
