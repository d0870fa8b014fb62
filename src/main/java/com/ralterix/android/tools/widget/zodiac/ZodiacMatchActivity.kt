/*
 * Screen where the user picks a zodiac name in each of two grids, female and male, then opens the
 * match result screen with both picks. initView binds the views, puts one ZodiacMatchAdapter per
 * grid over the same twelve-name list, and wires the clicks. A click on an item moves only that
 * grid's selection. The query button forwards the optional result layout id, the dark-font flag
 * and both selected names. Each adapter starts at position 0, so the query always sends two names
 * even if the user never taps.
 */
package com.ralterix.android.tools.widget.zodiac

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.widget.R

class ZodiacMatchActivity : BaseLibActivity<BaseViewModel<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_match
    }

    private lateinit var iv_title_back : View

    private lateinit var rv_female_zodiac :RecyclerView
    private lateinit var rv_male_zodiac :RecyclerView
    private lateinit var stv_query :View
    private var isAdResume = false


    /**
     * Twelve labels shared by both grids; each adapter receives this same list.
     */
    private val data = arrayListOf("\u9f20", "\u725b", "\u864e", "\u5154", "\u9f99", "\u86c7", "\u9a6c", "\u7f8a", "\u7334", "\u9e21", "\u72d7", "\u732a")

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {

    }

    /**
     * Lazy creation runs on first access in initView, once the activity exists.
     */
    private val femaleAdapter by lazy { ZodiacMatchAdapter(data, true) }
    private val maleAdapter by lazy { ZodiacMatchAdapter(data, false) }

    override fun initView() {
        ImmersionBar.with(this).run {
            statusBarDarkFont(getDarkFront())
            init()
        }

        iv_title_back = findViewById(R.id.must_title_back_any)

        rv_female_zodiac = findViewById(R.id.must_female_zodiac_rv)
        rv_male_zodiac = findViewById(R.id.must_male_zodiac_rv)
        stv_query = findViewById(R.id.must_query_zodiac_any)

        // With six columns, the twelve names form two rows per grid.
        rv_female_zodiac.layoutManager = GridLayoutManager(this, 6)
        rv_female_zodiac.adapter = femaleAdapter

        rv_male_zodiac.layoutManager = GridLayoutManager(this, 6)
        rv_male_zodiac.adapter = maleAdapter

        iv_title_back.clickDelay { finish() }

        // Each grid keeps its own selection, so a female pick never changes the male one.
        femaleAdapter.setOnItemClickListener { adapter, view, position ->
            femaleAdapter.setSelectPosition(position)
        }

        maleAdapter.setOnItemClickListener { adapter, view, position ->
            maleAdapter.setSelectPosition(position)
        }

        stv_query.clickDelay {
            // 0 means no custom result layout was passed in
            val layoutId = intent.getIntExtra("resultLayoutResID", 0)
            // The arguments pass the male pick before the female pick.
            ZodiacMatchResultActivity.startActivity(
                this,
                if (layoutId == 0) null else layoutId,
                this.getDarkFront(),
                maleAdapter.getSelectString(),
                femaleAdapter.getSelectString()
            )
        }
    }

    companion object {
        private const val GOTO_TYPE = "GOTO_TYPE"

        /**
         * Both layout ids are put in the intent only when non-null, while gotoType and darkId are
         * always written. For example, a call with only the context stores GOTO_TYPE 0 and darkID
         * false.
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutResId: Int? = null,
            @LayoutRes resultLayoutResId: Int? = null,
            gotoType: Int = 0,
            darkId: Boolean = false,
        ) {
            val intent = Intent(context, ZodiacMatchActivity::class.java)
            layoutResId?.let {
                intent.putExtra("layoutResID", it)
            }
            resultLayoutResId?.let {
                intent.putExtra("resultLayoutResID", it)
            }
            intent.putExtra(GOTO_TYPE, gotoType)
            intent.putExtra("darkID", darkId)
            context.startActivity(intent)
        }
    }
}
