/*
 * Hosts one carve-prize fragment in a container, with launch options passed as intent extras by
 * the companion's startActivity.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.content.Intent
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

class CarvePrizeActivity : BaseLibActivity<BaseViewModel<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_carve_prize
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {
    }

    /**
     * Read on first access and 0 when the extra is missing, for example when the activity is not
     * started through startActivity.
     */
    val doublePoint: Int by lazy {
        intent.getIntExtra(
            "startDoublePoint",
            0
        )
    }

    override fun initView() {

        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_care_prize_container, CarvePrizeFragment.getInstance()).commit()
    }

    companion object {
        fun startActivity(
            context: Context,
            showAd: Boolean,
            startDoublePoint: Int,
            darkID: Boolean = false
        ) {
            // The extra keys must match the ones read back. In this class only startDoublePoint is
            // read; showAd and darkID are stored for others.
            Intent(context, CarvePrizeActivity::class.java).also {
                it.putExtra("startDoublePoint", startDoublePoint)
                it.putExtra("showAd", showAd)
                it.putExtra("darkID", darkID)
                it.addFlags(0)
                context.startActivity(it)
            }
        }
    }

}
