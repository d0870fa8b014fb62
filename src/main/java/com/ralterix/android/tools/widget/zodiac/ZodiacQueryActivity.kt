/*
 * Shows a grid of the twelve zodiac signs, lets the user pick from it, and opens
 * ZodiacQueryResultActivity with the adapter's current choice. The boolean extra under
 * KEY_ITEM_TEXTVIEW picks one of two modes, and each mode sets the item data, the images, the
 * column count and the spacing together. Callers start the screen through the companion
 * startActivity, which writes the extras that the lazy properties later read. Item clicks, Query
 * and Reset all go through the shared ZodiacAdapter, which holds the selection.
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

class ZodiacQueryActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        private const val GOTO_TYPE = "GOTO_TYPE"
        /**
         * Extra key for the item-style flag; selectorAdapterFlag reads it back with a default of
         * false.
         */
        val KEY_ITEM_TEXTVIEW = "textview"

        /**
         * @param itemTextview selects the alternate item style (six columns with selected-state icons)
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutId: Int? = null,
            gotoType: Int = 0,
            darkId: Boolean = true,
            itemTextview: Boolean = false,
        ) {
            val intent = Intent(context, ZodiacQueryActivity::class.java)
            // The "layoutResID" extra is written only when a layout is given, so a null layoutId
            // leaves the extra absent rather than storing a value.
            layoutId?.let {
                intent.putExtra("layoutResID", it)
            }
            intent.putExtra(GOTO_TYPE, gotoType)
            intent.putExtra(KEY_ITEM_TEXTVIEW, itemTextview)
            intent.putExtra("darkID", darkId)
            context.startActivity(intent)
        }
    }

    /**
     * One grid cell: the display name, the normal image, and an optional image for the selected
     * state, which defaults to 0 when not given.
     */
    class ZodiacItem(
        val name: String,
        val imgResId: Int,
        val imgSelectResId: Int? = 0,
    )

    private lateinit var ivBack: View
    private lateinit var rvZodiac: RecyclerView
    private lateinit var zodiacQuery: View
    private lateinit var zodiacReset: View

    /**
     * Built on first access. The flag chooses the mipmap pairs, with a separate selected-state
     * image per sign, or the numbered drawables, which leave imgSelectResId at its default of 0.
     * Both lists hold the same twelve names in the same order.
     */
    private val zodiacData: ArrayList<ZodiacItem> by lazy {
        if (selectorAdapterFlag) {
            arrayListOf<ZodiacItem>(
                ZodiacItem("鼠", R.mipmap.ic_zodiac_mouse_white, R.mipmap.ic_zodiac_mouse_black),
                ZodiacItem("牛", R.mipmap.ic_zodiac_cow_white, R.mipmap.ic_zodiac_cow_black),
                ZodiacItem("虎", R.mipmap.ic_zodiac_tiger_white, R.mipmap.ic_zodiac_tiger_black),
                ZodiacItem("兔", R.mipmap.ic_zodiac_rabbit_white, R.mipmap.ic_zodiac_rabbit_black),
                ZodiacItem("龙", R.mipmap.ic_zodiac_dragon_white, R.mipmap.ic_zodiac_dragon_black),
                ZodiacItem("蛇", R.mipmap.ic_zodiac_snake_white, R.mipmap.ic_zodiac_snake_black),
                ZodiacItem("马", R.mipmap.ic_zodiac_horse_white, R.mipmap.ic_zodiac_horse_black),
                ZodiacItem("羊", R.mipmap.ic_zodiac_sheep_white, R.mipmap.ic_zodiac_sheep_black),
                ZodiacItem("猴", R.mipmap.ic_zodiac_mokey_white, R.mipmap.ic_zodiac_mokey_black),
                ZodiacItem("鸡", R.mipmap.ic_zodiac_chick_white, R.mipmap.ic_zodiac_chick_black),
                ZodiacItem("狗", R.mipmap.ic_zodiac_dog_white, R.mipmap.ic_zodiac_dog_black),
                ZodiacItem("猪", R.mipmap.ic_zodiac_pig_white, R.mipmap.ic_zodiac_pig_black),
            )
        } else {
            arrayListOf<ZodiacItem>(
                ZodiacItem("鼠", R.drawable.ic_zodiac_1),
                ZodiacItem("牛", R.drawable.ic_zodiac_2),
                ZodiacItem("虎", R.drawable.ic_zodiac_3),
                ZodiacItem("兔", R.drawable.ic_zodiac_4),
                ZodiacItem("龙", R.drawable.ic_zodiac_5),
                ZodiacItem("蛇", R.drawable.ic_zodiac_6),
                ZodiacItem("马", R.drawable.ic_zodiac_7),
                ZodiacItem("羊", R.drawable.ic_zodiac_8),
                ZodiacItem("猴", R.drawable.ic_zodiac_9),
                ZodiacItem("鸡", R.drawable.ic_zodiac_10),
                ZodiacItem("狗", R.drawable.ic_zodiac_11),
                ZodiacItem("猪", R.drawable.ic_zodiac_12),
            )
        }
    }
    private val mAdapter: ZodiacAdapter by lazy {
        ZodiacAdapter(selectorAdapterFlag, zodiacData)
    }
    /**
     * Lazy, so the intent is read only on first use inside initView, even though zodiacData and
     * mAdapter are declared above it and depend on it.
     */
    private val selectorAdapterFlag: Boolean by lazy {
        intent.getBooleanExtra(KEY_ITEM_TEXTVIEW, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zodiac_query
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {

    }


    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(R.id.must_title_bar_any)
            .statusBarDarkFont(darkFront)
            .init()
        ivBack = findViewById<View>(R.id.must_back_any)
        rvZodiac = findViewById<RecyclerView>(R.id.must_zodiac_rv)
        zodiacQuery = findViewById<View>(R.id.must_zodiac_query_any)
        zodiacReset = findViewById<View>(R.id.must_zodiac_reset_any)

        ivBack.clickDelay {
            finish()
        }

        // With twelve items, six columns give two rows and four columns give three rows.
        rvZodiac.setLayoutManager(GridLayoutManager(this, if (selectorAdapterFlag) 6 else 4))
        rvZodiac.addItemDecoration(
            if (selectorAdapterFlag) {
                // The first argument must match the GridLayoutManager span count set above.
                // getDimension returns pixels as a Float, and toInt truncates it, so 12.7f becomes
                // 12.
                NewGridDividerItemDecoration(
                    6,
                    rvZodiac.resources.getDimension(R.dimen.zodiac_decoration_rowSpacing_flag)
                        .toInt(),
                    rvZodiac.resources.getDimension(R.dimen.zodiac_decoration_columnSpacing_flag)
                        .toInt(),
                )
            } else {
                NewGridDividerItemDecoration(
                    4,
                    rvZodiac.resources.getDimension(R.dimen.zodiac_decoration_rowSpacing)
                        .toInt(),
                    rvZodiac.resources.getDimension(R.dimen.zodiac_decoration_columnSpacing)
                        .toInt(),
                )
            }
        )
        rvZodiac.setAdapter(mAdapter)
        zodiacQuery.clickDelay {
            val choose = mAdapter.getChoose()
            // A null or empty choice stops here with a toast, so the result screen is only opened
            // with a non-empty selection.
            if (choose == null || choose.isEmpty()) {
                showToast("请先选择生肖")
                return@clickDelay
            }
            ZodiacQueryResultActivity.startActivity(this, choose)
        }
        zodiacReset.clickDelay {
            // Passes -1, which is outside the list's indices 0 to 11, to the same setChoose that
            // item clicks use.
            mAdapter.setChoose(-1)
        }
        // The tapped position is passed straight to the adapter. The Query button reads the
        // selection back through getChoose.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setChoose(position)
        }
    }
}
