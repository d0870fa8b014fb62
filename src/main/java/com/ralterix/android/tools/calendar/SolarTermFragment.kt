/*
 * Shows solar-term data from the shared view model in a vertical staggered grid. newInstance packs
 * the column count into the arguments, and initView reads it back to build the grid, its dividers
 * and the adapter. loadData asks the view model to fetch the data, and the observer pushes each
 * emitted list into the adapter.
 */
package com.ralterix.android.tools.calendar

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.common.GridDividerItemDecoration

class SolarTermFragment : BaseFragment<FestivalAndSolarTermViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_solarterm
    }

    private val solarTermAdapter by lazy {
        SolarTermAdapter()
    }
    /**
     * Read on first use inside initView; toInt truncates, so a 1.5 px dimension gives a 1 px gap.
     */
    private val widthDivider by lazy {
        resources.getDimension(R.dimen.solarWidthTermDivider).toInt()
    }
    private val heightDivider by lazy {
        resources.getDimension(R.dimen.solarHeightTermDivider).toInt()
    }

    private var recycleView: RecyclerView? = null
    override fun initDataObserver() {
        mViewModel.solarTermModelLiveData.observe(this) {
            solarTermAdapter.setList(it)
        }
    }

    override fun initView() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.must_recycle_view)
        recycleView = recyclerView
        // Falls back to 3 columns when no arguments are set, which matches the default in
        // newInstance.
        val spanCount = arguments?.getInt(SPAN_COUNT) ?: 3
        recyclerView.layoutManager = StaggeredGridLayoutManager(
            spanCount,
            StaggeredGridLayoutManager.VERTICAL
        )
        recyclerView.addItemDecoration(
            GridDividerItemDecoration(
                widthDivider,
                heightDivider,
                ContextCompat.getColor(requireContext(), R.color.color_solar_term_divider)
            )
        )
        recyclerView.adapter = solarTermAdapter
    }

    override fun loadData() {
        mViewModel.doGetSolarTermData()
    }

    companion object {
        private const val SPAN_COUNT = "SPAN_COUNT"
        fun newInstance(
            @LayoutRes layoutResID: Int? = null,
            spanCount: Int = 3
        ): SolarTermFragment {
            val resultFragment = SolarTermFragment()
            val bundle = Bundle()
            bundle.putInt(SPAN_COUNT, spanCount)
            // The layout key is written only when a value is given; this class itself always
            // inflates fragment_solarterm through getLayoutId.
            if (null != layoutResID) {
                bundle.putInt("layoutResID", layoutResID)
            }
            resultFragment.arguments = bundle
            return resultFragment
        }
    }
}
