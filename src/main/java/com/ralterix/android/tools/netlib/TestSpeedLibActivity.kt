/*
 * Runs a latency test over the fixed site names that SITES lists for the TestSpeedEnum extra.
 * initView must run first: it fills mData, builds the adapter and list, and wires the start view.
 * startTest then walks mData on a coroutine, pings each row's ip off the main thread, stores the
 * result in the row and refreshes only that item. The two share mData and mAdapter as their state.
 * The companion's startActivity builds the intent whose extras both methods read.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppConfig
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A speed test of one kind of use (TestSpeedEnum): the time each of its sites takes to answer,
 * probed one after the other (every site's address is the speed test's ping host, a setting). With
 * type 1 it starts on opening, else on must_start_tv; alertTips tells what runs.
 */
class TestSpeedLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * The adapter is given this same list, so a row's new speed shows once that item is notified.
     */
    private val mData = mutableListOf<TestSpeedModel>()
    /**
     * Set in initView; calling startTest before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: TestSpeedAdapter

    override fun getLayoutId(): Int = R.layout.activity_test_speed_lib

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        initTopBar()
        // The testSpeedEnum extra is required: without it, this cast throws.
        val testSpeedEnum = intent.getSerializableExtra("testSpeedEnum") as TestSpeedEnum
        // A null title, which is startActivity's default, falls back to the enum's own title.
        findViewById<TextView?>(R.id.must_title_tv)?.text = intent.getStringExtra("title") ?: testSpeedEnum.title
        // getValue throws for an enum value that has no entry in SITES. mapTo appends to mData, so
        // rows keep the order of SITES.
        SITES.getValue(testSpeedEnum).mapTo(mData) { TestSpeedModel(R.drawable.ic_test_speed_site, it, ip = AppConfig.speedPingHost) }
        mAdapter = TestSpeedAdapter(mData, intent.getIntExtra("itemLayoutResId", R.layout.item_test_speed))
        findViewById<RecyclerView>(R.id.must_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@TestSpeedLibActivity)
            adapter = mAdapter
        }
        findViewById<View?>(R.id.must_start_tv)?.setOnClickListener { onSpeedTestViewClick(this, it) }
        if (intent.getIntExtra("type", 0) == 1) startTest()
    }

    private fun startTest() {
        val tips = findViewById<TextView?>(R.id.must_tips_tv)
        val alertTips = intent.getStringExtra("alertTips").orEmpty()
        // Hiding the start view (GONE) takes it out of reach, so no second run can begin while
        // this one is in progress.
        findViewById<View?>(R.id.must_start_tv)?.visibility = View.GONE
        tips?.text = "正在进行$alertTips..."
        launch {
            // Sites are probed strictly one after another, since each withContext suspends until
            // its ping returns. Four pings of 30, 40, 50 and 60 ms therefore take at least 180 ms
            // in all.
            mData.forEachIndexed { index, site ->
                val delay = withContext(Dispatchers.IO) { NetworkUtil.ping(site.ip) }
                // A negative delay means no answer and shows the timeout text. A delay of 42 shows
                // as "42ms".
                site.speed = if (delay < 0) "超时" else "${delay}ms"
                mAdapter.notifyItemChanged(index)
            }
            // This runs only after every row is done, and the start view stays hidden afterwards.
            tips?.text = "${alertTips}完成"
        }
    }

    companion object {
        /**
         * Makes the method a static member for Java callers. Any view other than must_start_tv is
         * ignored.
         */
        @JvmStatic
        fun onSpeedTestViewClick(activity: TestSpeedLibActivity, view: View) {
            if (view.id == R.id.must_start_tv) activity.startTest()
        }

        /** The sites each kind of use is tested on. */
        private val SITES = mapOf(
            TestSpeedEnum.VIDEO to listOf("腾讯视频", "爱奇艺", "优酷", "哔哩哔哩"),
            TestSpeedEnum.NEWS to listOf("新浪新闻", "网易新闻", "腾讯新闻"),
            TestSpeedEnum.SECOND_NEWS to listOf("今日头条", "澎湃新闻", "凤凰资讯"),
            TestSpeedEnum.GAME to listOf("王者荣耀", "和平精英", "英雄联盟"),
            TestSpeedEnum.STREAM to listOf("抖音", "快手", "斗鱼", "虎牙"),
            TestSpeedEnum.TICKET to listOf("12306", "携程", "飞猪"),
            TestSpeedEnum.SEARCH to listOf("百度", "搜狗", "360搜索"),
            TestSpeedEnum.CLASS to listOf("腾讯课堂", "网易云课堂", "中国大学MOOC"),
            TestSpeedEnum.SHOPPING to listOf("淘宝", "京东", "拼多多")
        )

        /**
         * Only context and testSpeedEnum are required. alertTips defaults to the enum's title,
         * which then fills the running and done texts.
         */
        fun startActivity(
            context: Context,
            testSpeedEnum: TestSpeedEnum,
            @LayoutRes layoutResID: Int? = null,
            @LayoutRes itemLayoutResId: Int = R.layout.item_test_speed,
            adType: Int = 0,
            darkID: Boolean = true,
            title: String? = null,
            type: Int = 0,
            alertTips: String = testSpeedEnum.title
        ) {
            val intent = Intent(context, TestSpeedLibActivity::class.java)
            // layoutResID is put only when non-null. title is put even when null, and
            // getStringExtra then reads it back as null.
            layoutResID?.let { intent.putExtra("layoutResID", it) }
            intent.putExtra("testSpeedEnum", testSpeedEnum)
            intent.putExtra("itemLayoutResId", itemLayoutResId)
            intent.putExtra("ad_type", adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            intent.putExtra("alertTips", alertTips)
            context.startActivity(intent)
        }
    }
}
