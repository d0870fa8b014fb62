/*
 * Runs the home screen that shows today's step count, an exchange button whose amount grows with
 * steps, four top reward slots, a seven-level gold ladder and a withdraw countdown. Steps arrive
 * through a bound StepService: onStepsChanged binds it, the connection starts a StepReportTask
 * that polls every 500 ms, and replies reach handleMessage, which feeds updateStepCount and
 * updateStepText. The top slots share index order across randomList, topGoldViews and flTopViews,
 * and the ladder reads currentLevel against goldLevels. initView must fill every lateinit view
 * before any refresh runs. Three Timer pairs drive polling, the withdraw countdown and the refresh
 * countdown, and onDestroy cancels all of them.
 */
package com.jallenia.walke.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.TickUiRunnable
import androidx.lifecycle.lifecycleScope

import app.action.ClockInClickAction
import app.action.DetailClickAction
import app.action.DoubleGoldClickAction
import app.action.ExerciseClickAction
import app.action.GuaClickAction
import app.action.LuckyWheelClickAction
import app.action.PhoneLotteryClickAction
import app.action.TimerClickAction
import app.activity.UserManager
import app.callback.FragmentCallback
import app.counter.DailyCounter
import app.dialog.AppConfig
import app.dialog.AppHolder
import app.dialog.DeviceHelper
import app.dialog.DispatchClickListener
import app.dialog.GoldConverter
import app.dialog.LoginNavigationListener
import app.dialog.RaceOptionListener
import app.dialog.setClickDelay
import app.event.EarnGoldEvent
import app.event.StartDoubleEvent
import app.event.StartUseEvent
import app.redpacket.ClearAndHideGroupAction
import app.redpacket.IgnoreAdCallback
import app.speedtest.UseTimeTracker
import app.dortevia.coroutine.ClearRandomStatusTask
import app.dortevia.coroutine.FragmentActionLambda
import app.dortevia.coroutine.LevelClickListener
import app.dortevia.coroutine.MainFragmentClick
import app.dortevia.coroutine.RandomItemClickAction
import app.dortevia.coroutine.TodayInHistoryFetch
import app.steps.StepStore
import app.type.PointType
import app.util.DateFormats
import app.util.ViewAnimHelper

import bus.EventBusHolder

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.allen.library.shape.ShapeTextView
import com.csxh.health.R
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.service.StepService
import com.jallenia.walke.ui.adapter.TodayInHistoryAdapter
import com.jallenia.walke.ui.main.MainActivity
import com.google.android.exoplayer2.audio.RefreshUiRunnable
import com.google.gson.Gson
import com.pelsavel.android.me.core.startFeedAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Handler.Callback lets the Handler inside messenger route step-service replies into
 * handleMessage; the FragmentCallback overrides below are the entry points the presenter and click
 * actions call back into.
 */
class MainFragment : BaseTaskChainFragment<BaseViewModel<*>, FragmentMainBinding>(), Handler.Callback,
    FragmentCallback {

    /**
     * Rebuilt from StepStore records on every updateStepCount; it is cleared first so records
     * never pile up as duplicates.
     */
    val dataList = ArrayList<Any>()
    /**
     * Holds the result of bindService, so onStepsChanged binds at most once and onDestroy unbinds
     * only after a successful bind.
     */
    var isServiceBound = false
    /**
     * Filled by refreshUserState as whole seconds, because the millisecond value is divided by
     * 1000 with truncation toward zero.
     */
    var remainingSeconds: Long = 0  // 剩余时间(秒)

    var tvSportDate: TextView? = null
    //倒计时
    lateinit var rlTimer: RelativeLayout
    lateinit var tvTimer: TextView
    lateinit var tvWithdraw:TextView
    lateinit var llAdContent : LinearLayout
    lateinit var lavPeopleRun : LottieAnimationView
    //步数
    var tvSteps: TextView? = null
    lateinit var tvGetgold: TextView
    lateinit var seizeGoldItem1: ConstraintLayout
    lateinit var seizeGoldItem2: ConstraintLayout
    lateinit var seizeGoldItem3: ConstraintLayout
    lateinit var seizeGoldItem4: ConstraintLayout
    lateinit var seizeGoldItem5: ConstraintLayout
    lateinit var seizeGoldItem6: ConstraintLayout
    lateinit var seizeGoldItem7: ConstraintLayout
    lateinit var ivDoubleGold:ImageView
    lateinit var ivPhoneLottery : FrameLayout
    /**
     * The withdraw countdown timer; refreshUserState replaces it on every call, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    var timer: Timer? = null
    var timerTickTask: TimerTickTask? = null
    /**
     * Once true, further loadFeedAd calls are throttled to one per 30 s; onResume resets it to
     * false when the day changes.
     */
    var adRequested: Boolean = false
    /**
     * stepTimerTask and stepTimer are created only in onServiceConnected, and they poll the
     * service through StepReportTask.
     */
    var stepTimerTask: TimerTask? = null
    var stepTimer: Timer? = null
    var shapeTextView : ShapeTextView? = null
    /**
     * refreshTask and refreshTimer run the countdown started by startRefreshTimer, with ticks
     * posting RefreshUiRunnable.
     */
    var refreshTask: GuaTimerTask? = null
    var refreshTimer: Timer? = null
    //随机顶部按钮集合
    var randomList: ArrayList<RandomDataBean>? = null
    lateinit var ivTopTurntable : TextView
    lateinit var flTop1 : FrameLayout
    lateinit var flTop2 : FrameLayout
    lateinit var flTop3 : FrameLayout
    lateinit var flTop4 : FrameLayout
    lateinit var presenter: MainFragmentPresenter
    /**
     * Seconds handed to startRefreshTimer; refreshCountdown.setLeftSeconds also writes it before
     * start reads it.
     */
    var timeIndex = 0
    lateinit var tvTopGold1: TextView
    lateinit var tvTopGold2: TextView
    lateinit var tvTopGold3: TextView
    /**
     * Time of the last feed-ad request that passed the 30 s throttle.
     */
    var lastAdTime = 0L
    var todayInHistoryAdapter: TodayInHistoryAdapter? = null
    /**
     * Ordered flTop3, flTop1, flTop2, flTop4, matching topGoldViews so the same index pairs a text
     * view with its frame.
     */
    val flTopViews = ArrayList<FrameLayout>()
    val topGoldViews = ArrayList<TextView>()
    /**
     * Holds the value of UserManager.getToken, compared in onResume to detect that the token
     * changed while the fragment was away.
     */
    var lastGold = ""
    /**
     * Today's key from DateFormats, compared in onResume to detect that a new day has started.
     */
    var lastDate : String = ""
    /**
     * Passed as replyTo by StepReportTask; its Handler(this) is bound to the looper of the thread
     * that constructs the fragment and hands each message to handleMessage.
     */
    val messenger = Messenger(Handler(this))
    val seizeGoldViews = ArrayList<View>()
    /**
     * One amount per ladder view, seven levels; index 6 is the last level and shows a chest
     * instead of a coin.
     */
    val goldLevels = arrayOf(600, 1000, 2000, 3000, 5000, 7000, 10000)
    /**
     * Ladder views below this index show as claimed, the view at it shows as current, and views
     * above it show as future.
     */
    var currentLevel = 0
    override fun onLevelChanged(level:Int){
        currentLevel = level
        updateSeizeGoldViews()
    }
    /**
     * On each connection, any earlier polling pair is cancelled first, so a reconnect never leaves
     * two tasks polling the same fragment.
     */
    val stepServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            stepTimerTask?.cancel()
            stepTimer?.cancel()
            stepTimer = Timer()
            stepTimerTask = StepReportTask(service,this@MainFragment)
            
            // Delay 0 and period 500 ms: the first poll goes out at once, then twice a second.
            stepTimer?.schedule(stepTimerTask, 0, 500)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    override fun getAppName(): String = getString(com.qq.e.R.string.app_name)

    override fun getLayoutId(): Int = R.layout.fragment_main

    /**
     * Cancelling first keeps a single refresh countdown alive; each 1000 ms tick posts
     * RefreshUiRunnable to the UI thread, starting immediately.
     */
    override fun startRefreshTimer(timeIndex: Int) {
        refreshTimer?.cancel()
        refreshTask?.cancel()
        this.timeIndex = timeIndex
        refreshTask = GuaTimerTask()
        refreshTimer = Timer()
        refreshTimer?.schedule(refreshTask, 0, 1000)
    }


    /**
     * Acts only on what == 1, reading an int under "steps"; any exception while updating is
     * swallowed so a bad message cannot crash the handler.
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {
                1 -> {
                    val bundle = msg.data
                    val steps = bundle.getInt("steps")
                    updateStepCount(steps)
                }
            }
        }catch (e : Exception){

        }
        // Returning false lets the Handler go on to its own handleMessage, as the Handler.Callback
        // contract defines.
        return false
    }

    /**
     * Builds the four top slots in the presenter's list, binds every view, wires click actions,
     * shows stored steps and starts the withdraw countdown, the top-slot refresh and the history
     * fetch.
     */
    override fun initView() {
        presenter = MainFragmentPresenter(this)

        val randomPresenter = presenter
        val randList = randomPresenter.randomList

        // Slots 0 and 1 are both type 1, each with its own random point offset from DeviceHelper.
        val randomBean = RandomDataBean().apply {
            status = 0
            point = DeviceHelper.randomCodeOffset()
            randomType = 1
        }
        randList.add(randomBean)
        val randomBean2 = RandomDataBean().apply {
            status = 0
            point = DeviceHelper.randomCodeOffset()
            randomType = 1
        }
        randList.add(randomBean2)
        // Slot 2 depends on the presenter's step value: for example 7 gives a point-type slot with
        // a random offset, while 6 gives a barrier-type slot with point 0.
        if (randomPresenter.step > 6) {
            val randomBean3 = RandomDataBean().apply {
                status = 0
                randomType = PointType.point.code.toInt()
                point = DeviceHelper.randomCodeOffset()
            }
            randList.add(randomBean3)

        } else {
            val randomItem = RandomDataBean().apply {
                status = 0
                randomType = PointType.barrier.code.toInt()
                point = 0
            }
            randList.add(randomItem)
        }

        // Slot 3 is type 3; its h5Type decides in refreshTopViews which icon or frame is shown.
        val randomBean5 = RandomDataBean().apply {
            status = 0
            randomType = 3
            point = 0
        }

        val channel = AppConfig.channel
        if (channel == "005" || channel == "001" || channel == "002") {
            randomBean5.h5Type = 5
        } else{
            // Other channels take the h5Type at the presenter's h5Index.
            randomBean5.h5Type = randomPresenter.h5Type[randomPresenter.h5Index]
        }
        randList.add(randomBean5)

        randomList = randList

        flTop1= binding().flTop1
        flTop2= binding().flTop2
        flTop3= binding().flTop3
        flTop4= binding().flTop4

        // The order matters because refreshTopViews pairs flTopViews[i] with topGoldViews[i] and
        // randomList[i], so randomList[0] shows in tvTopGold3 and flTop3.
        flTopViews.add(flTop3)
        flTopViews.add(flTop1)
        flTopViews.add(flTop2)
        flTopViews.add(flTop4)

        tvSportDate = binding().tvStepDate
        ivPhoneLottery = binding().ivPhoneLottery
        rlTimer = binding().rlTimer
        tvTimer = binding().tvTimer
        shapeTextView = binding().stvTip
        tvWithdraw = binding().tvWithdraw
        tvTopGold1 = binding().tvTopGold1
        tvTopGold2= binding().tvTopGold2
        tvTopGold3= binding().tvTopGold3
        ivTopTurntable = binding().ivTopTurntable
        topGoldViews.clear()
        topGoldViews.add(tvTopGold3)
        topGoldViews.add(tvTopGold1)
        topGoldViews.add(tvTopGold2)
        topGoldViews.add(ivTopTurntable)
        tvSteps = binding().tvTodaySteps
        tvGetgold = binding().tvGetgold
        seizeGoldItem1 = binding().seizeGold1.rootLayout
        seizeGoldItem2 = binding().seizeGold2.rootLayout
        seizeGoldItem3 = binding().seizeGold3.rootLayout
        seizeGoldItem4 = binding().seizeGold4.rootLayout
        seizeGoldItem5 = binding().seizeGold5.rootLayout
        seizeGoldItem6 = binding().seizeGold6.rootLayout
        seizeGoldItem7 = binding().seizeGold7.rootLayout
        seizeGoldViews.clear()
        seizeGoldViews.add(seizeGoldItem1)
        seizeGoldViews.add(seizeGoldItem2)
        seizeGoldViews.add(seizeGoldItem3)
        seizeGoldViews.add(seizeGoldItem4)
        seizeGoldViews.add(seizeGoldItem5)
        seizeGoldViews.add(seizeGoldItem6)
        seizeGoldViews.add(seizeGoldItem7)
        ivDoubleGold = binding().lavDoubleGold
        lavPeopleRun = binding().lavPeopleRun
        llAdContent = binding().llAdContent

        binding().ivStandard.setImageResource(R.drawable.ic_main_standard_ad)
        binding().ivClockIn.setImageResource(R.drawable.ic_main_clock_in_ad)

        ViewAnimHelper.startPulse(tvTopGold1)
        ViewAnimHelper.startPulse(tvTopGold2)
        ViewAnimHelper.startPulse(flTop1)
        ViewAnimHelper.startPulse(flTop2)
        // The third pulse starts one second later than the other two.
        tvTopGold3.postDelayed({ ViewAnimHelper.startPulse(tvTopGold3) }, 1000)
        lavPeopleRun.setAnimation("walkjson.json")
        lavPeopleRun.repeatCount = LottieDrawable.INFINITE
        lavPeopleRun.playAnimation()
        if(channel == "001"|| channel == "002" ){
            binding().layoutGua.visibility = View.GONE
        }

        // Every action goes through setClickDelay with 2000 ms; the int given to each action is
        // one of its constructor arguments.
        binding().tvSportRecord.setClickDelay(2000L, FragmentActionLambda(1, this))
        binding().layoutGua.setClickDelay(2000L, GuaClickAction(3, this))
        binding().layoutStandard.setClickDelay(2000L, LoginNavigationListener(this, 3))

        binding().layoutClockIn.setClickDelay(2000L, ClockInClickAction(this, 2))

        binding().layoutDetail.setClickDelay(2000L, DetailClickAction(this, 1))

        binding().layoutPhoneLocation.setClickDelay(2000L, RaceOptionListener(this, 3))

        ivPhoneLottery.setClickDelay(2000L, PhoneLotteryClickAction(4, this))
        binding().layoutExercise.setClickDelay(2000L, ExerciseClickAction(this, 3))
        binding().layoutLuckyWheel.setClickDelay(2000L, LuckyWheelClickAction(2, this))
        ivDoubleGold.setClickDelay(2000L, DoubleGoldClickAction(2, this))
        tvWithdraw.setClickDelay(2000L, DispatchClickListener(4, this))
        // Each LevelClickListener gets the view index 0 to 6, which matches the goldLevels index.
        seizeGoldViews.forEachIndexed { index, view ->
            view.setClickDelay(2000L, LevelClickListener(index, this))
        }
        // The index given to RandomItemClickAction matches the randomList entry shown in that
        // view.
        for (i in topGoldViews.indices) {
            val view = topGoldViews[i]
            view.setClickDelay(2000L, RandomItemClickAction(i, this))
        }
        tvGetgold.setClickDelay(2000L, MainFragmentClick(this))
        rlTimer.setClickDelay(2000L, TimerClickAction(2, this))
        // Shows the last stored count at once, before the step service sends any reply.
        val stepNum = StepStore.loadSteps(AppHolder.AppContextProvider.context())
        updateStepCount(stepNum)
        refreshUserState()
        refreshTopViews()
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so March gives 2 and the +1 turns it into "3".
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        // Runs on the IO dispatcher inside lifecycleScope, so the fetch is cancelled along with
        // the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) { TodayInHistoryFetch(month, day, this@MainFragment)() }

        refreshTaskChain()
        // Registered here and unregistered in onDestroyView; a sticky StartUseEvent posted earlier
        // is delivered as soon as registration happens.
        EventBusHolder.get().register(this)
        // These two baselines let onResume tell a token change or a new day apart from a plain
        // return.
        lastGold = UserManager.getToken(AppHolder.AppContextProvider.context())
        lastDate = DateFormats.todayKey()
        binding().lottieGuide.playAnimation()
        // Channel "003" hides several sections, including rlTimer; refreshUserState also returns
        // early for it.
        if(AppConfig.channel == "003"){
            binding().layoutH5.visibility = View.GONE
            binding().layoutHistory.visibility = View.GONE
            binding().llDaily.visibility = View.GONE
            binding().layoutDouble.visibility = View.GONE
            binding().layoutAward.visibility = View.GONE
            binding().rlTimer.visibility = View.GONE
        }

    }

    /**
     * 顶部随机内容刷新
     */
    override fun refreshTopViews() {
        // Each slot hides both its views when status is 1; otherwise randomType 1 shows an amount,
        // 2 shows a star and 3 picks by h5Type; any other randomType leaves visibility as it was.
        topGoldViews.forEachIndexed { index, textView ->
            val infoBean = randomList!![index]

            val tvItemGold = textView
            val tvFl = flTopViews[index]
            if (infoBean.status == 1) {
                tvItemGold.visibility = View.GONE
                tvFl.visibility = View.GONE
            } else {
                when (infoBean.randomType) {
                    1 -> {
                        tvItemGold.visibility = View.VISIBLE
                        tvItemGold.setBackgroundResource(R.drawable.bg_main_fragment_top_gold)
                        // The amount comes from the user's point and startDoublePoint plus the
                        // slot's point, so a StartDoubleEvent has to refresh these views.
                        tvItemGold.text =
                            "${
                                GoldConverter.convert(
                                    UserManager.getUserInfo(AppHolder.AppContextProvider.context())
                                        .point,
                                    UserManager.getUserInfo(
                                        AppHolder.AppContextProvider.context()
                                    ).startDoublePoint,
                                    infoBean.point
                                        .toLong()
                                )
                            }"
                    }

                    2 -> {
                        tvItemGold.visibility = View.VISIBLE
                        tvItemGold.text = ""
                        tvItemGold.setBackgroundResource(R.drawable.icon_main_top_star_ad)
                    }

                    3 -> {
                        tvItemGold.text = ""
                        // h5Type 7 or 8 shows the frame in place of the text view; every other
                        // h5Type shows the text view and hides the frame.
                        if (infoBean.h5Type == 7 || infoBean.h5Type == 8) {
                            tvFl.visibility = View.VISIBLE
                            tvItemGold.visibility = View.GONE
                        } else {
                            tvFl.visibility = View.GONE
                            tvItemGold.visibility = View.VISIBLE
                        }
                        when (infoBean.h5Type) {
                            1 -> {
                                tvItemGold.setBackgroundResource(R.drawable.icon_main_h5png)
                            }
                            5 -> {
                                tvItemGold.setBackgroundResource(R.drawable.icon_main_top_clockin_on)
                            }
                            7, 8 -> {}
                            6 -> {
                                val channel = AppConfig.channel
                                if(channel == "001" || channel == "002"){
                                    // Resource id 0 removes the background.
                                    tvItemGold.setBackgroundResource(0)

                                }else{
                                    tvItemGold.setBackgroundResource(R.drawable.icon_main_top_guagua)

                                }
                            }

                            else -> {
                                // Any h5Type without a case hides both views.
                                tvItemGold.visibility = View.GONE
                                tvFl.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initDataObserver() {

    }

    /**
     * Record reload and text update always happen together, so the list matches the count that is
     * shown.
     */
    fun updateStepCount(stepNumber: Int) {
        dataList.clear()
        val stepRecords = StepStore.loadRecords(AppHolder.AppContextProvider.context())
        dataList.addAll(stepRecords)

        updateStepText(stepNumber)
    }


    /**
     * After the first request, later calls within 30000 ms of lastAdTime return early; for
     * example, with lastAdTime 100000 and now 120000 the gap is 20000 and nothing is requested.
     */
    fun loadFeedAd() {
        if (adRequested) {
            if (System.currentTimeMillis() - lastAdTime < 30_000) return
            lastAdTime = System.currentTimeMillis()
        }
        // isAdded guards the cast of activity to MainActivity.
        if (isAdded) {
            val container = llAdContent
            adRequested = true
            val mainActivity = activity as MainActivity
            // The visibility is captured before the request and handed to ClearAndHideGroupAction.
            val visibility = container.visibility
            // A request is made only when the container is empty, so an ad already shown is never
            // replaced.
            if (container.childCount <= 0) {
                startFeedAd(
                    mainActivity,
                    container,
                    FragmentActionLambda(3, container),
                    IgnoreAdCallback.instance,
                    ClearAndHideGroupAction(container, visibility)
                )
            }
        }
    }


    /**
     * run executes on the Timer's background thread and moves to the UI thread via runOnUiThread;
     * when activity is null the tick is skipped.
     */
    inner class TimerTickTask : TimerTask() {
        override fun run() {
            activity?.runOnUiThread(TickUiRunnable(2, this@MainFragment, this))
        }
    }

    /**
     * Same hop to the UI thread for the refresh countdown.
     */
    inner class GuaTimerTask : TimerTask() {
        override fun run() {
            activity?.runOnUiThread(RefreshUiRunnable(1, this@MainFragment, this))
        }
    }

    /**
     * Rebuilds the withdraw countdown: it counts down when the user has not withdrawn and cannot
     * withdraw yet, shows a fixed prompt when withdrawal is allowed, and hides the timer once the
     * user has withdrawn.
     */
    fun refreshUserState(){
        if(AppConfig.channel == "003")return
        timer?.cancel()
        timer = null
        timerTickTask?.cancel()
        timerTickTask = null
        // New instances are needed on every call because onPause and earlier calls cancel the
        // previous ones.
        timer = Timer()
        timerTickTask = TimerTickTask()

        val user = getLoginUser()
        if (user.hasWithdraw == 0) { // 未提现
            if(!UseTimeTracker.canWithdraw()){
                val maxUseTime = UseTimeTracker.maxUseTime
                val currentUseTime = AppHolder.AppContextProvider.context()
                    .getSharedPreferences("total_use_time", Context.MODE_PRIVATE)
                    .getLong("total_use_time", 0L)

                // Used time is the time since startTime plus the stored total. For example, max
                // 600000 ms, stored 120000 and 180000 since startTime leave 300000 ms, which is 300
                // s. The result goes negative once the limit is passed.
                val totalElapsed = (if (UseTimeTracker.startTime != 0L) System.currentTimeMillis() - UseTimeTracker.startTime else 0L) + currentUseTime
                val remainingTime = maxUseTime - totalElapsed
                remainingSeconds = remainingTime / 1000
                // Ticks every second from now, with TickUiRunnable reading remainingSeconds on the
                // UI thread.
                timer?.schedule(timerTickTask, 0, 1000)
            }else{
                timer?.cancel()
                timerTickTask?.cancel()
                tvTimer.text = "请及时绑定微信提现0.3元"
            }
            // rlTimer is shown only when the has_start flag is set; otherwise its visibility is
            // left as it was.
            val isStart = AppHolder.AppContextProvider.context()
                .getSharedPreferences("has_start", Context.MODE_PRIVATE)
                .getBoolean("has_start", false)
            if(isStart){
                rlTimer.visibility = View.VISIBLE
            }
        }else{
            // A user who has already withdrawn gets no countdown and a hidden timer row.
            timer?.cancel()
            timerTickTask?.cancel()
            rlTimer.visibility = View.GONE
        }

    }

    //设置当前运动步数
    @SuppressLint("SetTextI18n")
    fun updateStepText(stepCount: Int) {
       // For example, 8000 becomes "8000步", and the span below resizes only the last character.
       val stepText = "${stepCount}步"
        tvSteps?.text = SpannableString(stepText).apply {
            setSpan(
                AbsoluteSizeSpan(16, true),
                stepText.length - 1,
                stepText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        val baseline = StepStore.loadBaseline(AppHolder.AppContextProvider.context())
        // The count is capped at 30000 before the baseline is subtracted: 35000 steps with
        // baseline 12000 give 18000, and 5000 steps with baseline 4950 give 50.
        val diff = if (stepCount > 30000) {
            (30000 - baseline)
        } else {
            (stepCount - baseline)
        }
        // A difference under 100, or channel "003", stops the pulse and shows the fixed text.
        if (diff < 100    ||  AppConfig.channel == "003") {
                ViewAnimHelper.stopPulse(tvGetgold)
                tvGetgold.text = "继续努力"
        } else {
            // A new pulse starts only when no running animator is stored for tvGetgold, so
            // repeated step updates do not stack animations.
            if (ViewAnimHelper.animators[tvGetgold]?.isRunning != true) {
                try {
                    val animatorSet = AnimatorSet()
                    val scaleX = ObjectAnimator.ofFloat(tvGetgold, "scaleX", 1.0f, 1.1f, 1.0f)
                    val scaleY = ObjectAnimator.ofFloat(tvGetgold, "scaleY", 1.0f, 1.1f, 1.0f)
                    scaleX.duration = 2000L
                    scaleY.duration = 2000L
                    // -1 is ValueAnimator.INFINITE, so the 2 s scale cycle repeats until
                    // stopPulse.
                    scaleX.repeatCount = -1
                    scaleY.repeatCount = -1
                    animatorSet.playTogether(scaleX, scaleY)
                    animatorSet.start()
                    ViewAnimHelper.animators[tvGetgold] = animatorSet
                } catch (e: Exception) {
                }
            }
            // The amount offered is half the difference: 18000 passes 9000 to convert, which
            // applies the user's double state.
            tvGetgold.text = "兑换" + GoldConverter.convert(
                UserManager.getUserInfo(AppHolder.AppContextProvider.context()).point,
                UserManager.getUserInfo(AppHolder.AppContextProvider.context()).startDoublePoint,
                    diff.toLong() / 2
                ) + "金币"
        }
    }
    /**
     * When no user is cached, parses the stored JSON into UserManager.userInfo; with no stored
     * JSON it returns a fresh UserBean without caching it.
     */
    private fun getLoginUser(): UserBean {
        if (UserManager.userInfo == null) {
            val prefs =
                AppHolder.AppContextProvider.context().getSharedPreferences("user_info_bean_json", Context.MODE_PRIVATE)
            val json = prefs.getString("user_info_bean_json", "")
            if (!json.isNullOrEmpty()) {
                UserManager.userInfo = Gson().fromJson(json, UserBean::class.java)
            }
        }
        return UserManager.userInfo ?: UserBean()
    }
    @SuppressLint("SetTextI18n")
    fun updateSeizeGoldViews() {
        goldLevels.forEachIndexed { index, goldValue ->
            val view = seizeGoldViews[index]
            val ivIcon = view.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val ivAd = view.findViewById<ImageView>(R.id.iv_show_ad)
            val tvNum = view.findViewById<TextView>(R.id.tv_seize_gold_num)
            val tvLvel = view.findViewById<TextView>(R.id.tv_seize_gold_des)
            val rlStorm = view.findViewById<RelativeLayout>(R.id.rl_current_storm)
            val tvGold1 = view.findViewById<TextView>(R.id.tv_seize_gold_num1)
            ivAd.visibility = View.VISIBLE
           if (index < 6){
               tvNum.text = "${
                   GoldConverter.convert(
                       UserManager.getUserInfo(AppHolder.AppContextProvider.context()).point,
                       UserManager.getUserInfo(AppHolder.AppContextProvider.context()).startDoublePoint,
                       goldValue.toLong()
                   )
               }"
           }else{
            tvNum.text = "${
                GoldConverter.convert(
                    UserManager.getUserInfo(AppHolder.AppContextProvider.context()).point,
                    UserManager.getUserInfo(AppHolder.AppContextProvider.context()).startDoublePoint,
                    goldValue.toLong()
                )
            }"
           }
            when {
                // Claimed level: gray icon, gray label and a blank amount.
                index < currentLevel -> {
                    tvNum.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.drawable.icon_storm_gold_gray1) // 已领取
                    tvLvel.text = "${index + 1}关"
                    tvLvel.text = "已领"
                    tvLvel.setTextColor(Color.parseColor("#AAAAAA"))
                    tvNum.text = ""
                }

                // Current level: the last index shows the chest; any other hides rlStorm and shows
                // "+amount" in tvGold1 with the double-star icon.
                index == currentLevel -> {
                    tvNum.visibility = View.VISIBLE
                    if (index == goldLevels.size - 1) {
                        ivIcon.setImageResource(R.drawable.icon_storm_chest) // 终点宝箱
                    } else {
                        tvNum.visibility = View.VISIBLE
                        rlStorm.visibility = View.GONE
                        tvGold1.text = "+${ GoldConverter.convert(
                            UserManager.getUserInfo(AppHolder.AppContextProvider.context()).point,
                            UserManager.getUserInfo(AppHolder.AppContextProvider.context()).startDoublePoint,
                            goldValue.toLong()
                        )}"
                        ivIcon.setImageResource(R.drawable.icon_double_star)
                    }
                    tvLvel.text = "${index + 1}关"
                    tvLvel.setTextColor(resources.getColor(com.kwad.sdk.R.color.black))
                }
                else -> { // 未来的关卡 index > currentLevel
                    // A future final level hides its amount and shows the second chest icon.
                    if (index == goldLevels.size - 1) { // 如果是终点宝箱
                        tvNum.visibility = View.GONE
                        ivIcon.setImageResource(R.drawable.icon_storm_chest2)
                    } else {
                        tvNum.visibility = View.VISIBLE
                        ivIcon.setImageResource(R.drawable.icon_storm_gold_light)
                    }
                    tvLvel.text = "${index + 1}关"
                    tvLvel.setTextColor(resources.getColor(com.kwad.sdk.R.color.black))
                }
            }
        }
    }

    override fun shouldShowAds(): Boolean {
        return true
    }
    /**
     * Double mode changes every amount shown, so the top slots, the ladder and the exchange button
     * are all redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StartDoubleEvent) {
        // Double mode changes every gold amount shown.
        refreshTopViews()
        updateSeizeGoldViews()
        updateStepCount(StepStore.loadSteps(AppHolder.AppContextProvider.context()))
    }
    /**
     * Earned gold is not handled here; it is re-posted on the bus as an EarnGoldEvent.
     */
    override fun onEarnGold(earnGold: EarnGoldBean) {
        EventBusHolder.get().post(EarnGoldEvent().apply { earnGoldBean = earnGold })
    }
    /**
     * Sticky, so a StartUseEvent posted before initView registers the fragment still restarts the
     * countdown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StartUseEvent) {
        refreshUserState()
    }

    /**
     * Copies the fields into the existing bean so the list keeps the same object, redraws, then
     * schedules ClearRandomStatusTask: 60000 ms for slots 0 and 1 and 3000 ms for slots 2 and 3,
     * posted on tvGetgold so it runs on the UI thread.
     */
    override fun onRandomDataChanged(i: Int, itemBean: RandomDataBean) {
        randomList!![i].point = itemBean.point
        randomList!![i].h5Type = itemBean.h5Type
        randomList!![i].randomType = itemBean.randomType
        randomList!![i].status = itemBean.status
        refreshTopViews()
        val closeTime = if(i <= 1) {
            60000L
        }else {
            3000L
        }
        tvGetgold.postDelayed(ClearRandomStatusTask(i, this), closeTime)
    }
    override fun getFragment(): MainFragment {
        return this
    }

    /**
     * updateSteps and applyStoredData go through onStepsChanged, which may bind the service;
     * showStepCount only redraws.
     */
    fun updateList() = refreshTopViews()

    fun updateSteps(stepNumber: Int) = onStepsChanged(stepNumber)

    fun showStepCount(stepNumber: Int) = updateStepCount(stepNumber)

    override fun applyStoredData(steps: Int) = onStepsChanged(steps)

    /**
     * A null bean is ignored; otherwise it takes the onEarnGold path.
     */
    override fun signListener() = SignListener { bean -> bean?.let(::onEarnGold) }

    override fun getEarnGoldView() = EarnGoldView { bean -> bean?.let(::onEarnGold) }

    /** Double mode is over: the stored user is no longer doubled, and every amount shows single. */
    override val doubleTimerCallback: () -> Unit = {
        val user = UserManager.getUserInfo(requireContext())
        user.startDoublePoint = 0
        UserManager.saveUserInfo(requireContext(), user)
        onEventMainThread(StartDoubleEvent())
    }

    /** What runs when double mode's countdown (RefreshUiRunnable) ends. */
    var doubleEndCallback = doubleTimerCallback

    /**
     * Exposes the refresh countdown as a DoubleTimer: setLeftSeconds stores timeIndex and start
     * passes it on, so the seconds must be set before start; setCallback replaces
     * doubleEndCallback.
     */
    private val refreshCountdown = object : DoubleTimer {
        override fun setLeftSeconds(seconds: Int) {
            timeIndex = seconds
        }

        override fun start() = startRefreshTimer(timeIndex)

        override fun setCallback(callback: () -> Unit) {
            doubleEndCallback = callback
        }
    }

    override fun doubleTimer(): DoubleTimer = refreshCountdown
    /**
     * Binds the step service only while unbound and only when a step counter or step detector
     * sensor exists; the display is updated in every case.
     */
    override fun onStepsChanged(stepNumber: Int) {
        if (!isServiceBound) {
            val sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            val stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
            if (stepCounter != null || stepDetector != null) {
                val service = Intent(requireContext(), StepService::class.java)
                // A false result leaves isServiceBound false, so the next call tries again.
                isServiceBound = requireContext().bindService(service, stepServiceConnection, Context.BIND_AUTO_CREATE)

                // From API 26 a service started while the app is in the background must go through
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireContext().startForegroundService(service)
                } else {
                    requireContext().startService(service)
                }
            }
        }
        updateStepCount(stepNumber)
    }
    /**
     * Paired with the registration in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHolder.get().unregister(this)
    }
    /**
     * Cancels all three timer pairs so no task posts to a destroyed fragment, and unbinds only if
     * the bind succeeded.
     */
    override fun onDestroy() {
        super.onDestroy()
        stepTimerTask?.cancel()
        stepTimerTask = null
        stepTimer?.cancel()
        stepTimer = null
        timerTickTask?.cancel()
        timerTickTask = null
        timer?.cancel()
        timer = null

        if (this.isServiceBound) {
            requireContext().unbindService(stepServiceConnection)
        }
        refreshTask?.cancel()
        refreshTimer?.cancel()
        refreshTask = null
        refreshTimer = null
    }
    /**
     * Stops the withdraw countdown while paused; refreshUserState in onResume builds a fresh one.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timerTickTask?.cancel()
    }
    /**
     * A token change reruns the task chain and reloads steps; a new day also resets the ad
     * throttle and DailyCounter, while the same day only reloads the ad and redraws the slots and
     * ladder.
     */
    override fun onResume() {
        super.onResume()
        val token = UserManager.getToken(AppHolder.AppContextProvider.context())
        if (token != lastGold) {
            refreshTaskChain()
            val stepCount = StepStore.loadSteps(AppHolder.AppContextProvider.context())
            updateStepCount(stepCount)
        }
        // Stored after the comparison, so the next resume compares against this token.
        lastGold = UserManager.getToken(AppHolder.AppContextProvider.context())
        refreshUserState()
        if (lastDate != DateFormats.todayKey()) {
            refreshTaskChain()
            adRequested = false
            loadFeedAd()
            val stepCount = StepStore.loadSteps(AppHolder.AppContextProvider.context())
            updateStepCount(stepCount)
            DailyCounter.count = 0
        } else {
            loadFeedAd()
           refreshTopViews()
           updateSeizeGoldViews()
        }
        // Stored after the comparison, so the next day change is detected once.
        lastDate = DateFormats.todayKey()

    }
    /**
     * Records the token on stop, so a change made while stopped shows up in onResume.
     */
    override fun onStop() {
        super.onStop()
        lastGold = UserManager.getToken(AppHolder.AppContextProvider.context())
    }


}
