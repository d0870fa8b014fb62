/*
 * Hosts a ViewPager of article pages under five tab headers and highlights one tab's background to
 * match the page picked. initView reads every view from requireView(), so it can only run once the
 * fragment's view exists. It attaches ArticleViewPageAdapter and then wires the tab clicks in
 * initEvent. Each tab click calls changeTabStatue and then moves the pager to the same index, so
 * tabs and pages share one numbering, 0 to 4.
 */
package com.ralterix.android.tools.widget.article

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.ViewPager
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.widget.R

class ArticleFragment : BaseFragment<BaseViewModel<*>>() {

    companion object {
        @JvmStatic
        fun newInstance(@LayoutRes layoutResID: Int? = null) = ArticleFragment().apply {
            arguments = Bundle().apply {
                if (layoutResID != null) {
                    putInt("layoutResID", layoutResID)
                }
            }
        }
    }

    /**
     * Assigned only in initView; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutHunLian: View
    private lateinit var layoutMingXing: View
    private lateinit var layoutYunShi: View
    private lateinit var layoutShiYe: View
    private lateinit var layoutOther: View
    /**
     * Highlight backgrounds, one per tab; changeTabStatue keeps at most one of them visible.
     */
    private lateinit var ivHunLianBg: View
    private lateinit var ivMingXingBg: View
    private lateinit var ivYunShiBg: View
    private lateinit var ivShiYeBg: View
    private lateinit var ivOtherBg: View
    private lateinit var vpArticle: ViewPager

    override fun getLayoutId(): Int {
        return R.layout.fragment_article
    }

    override fun initDataObserver() {
    }

    /**
     * Hides all five highlights, then shows the one for type. A type outside 0–4 leaves every
     * highlight hidden, and INVISIBLE keeps each view's layout space.
     */
    private fun changeTabStatue(type: Int) {
        ivHunLianBg.visibility = View.INVISIBLE
        ivMingXingBg.visibility = View.INVISIBLE
        ivYunShiBg.visibility = View.INVISIBLE
        ivShiYeBg.visibility = View.INVISIBLE
        ivOtherBg.visibility = View.INVISIBLE
        when (type) {
            0 -> ivHunLianBg.visibility = View.VISIBLE
            1 -> ivMingXingBg.visibility = View.VISIBLE
            2 -> ivYunShiBg.visibility = View.VISIBLE
            3 -> ivShiYeBg.visibility = View.VISIBLE
            4 -> ivOtherBg.visibility = View.VISIBLE
        }
    }


    /**
     * Each handler passes one index to both changeTabStatue and setCurrentItem, which keeps the
     * highlight and the shown page in step.
     */
    private fun initEvent() {
        layoutHunLian.clickDelay {
            changeTabStatue(0)
            vpArticle.setCurrentItem(0)
        }
        layoutMingXing.clickDelay {
            changeTabStatue(1)
            vpArticle.setCurrentItem(1)
        }
        layoutYunShi.clickDelay {
            changeTabStatue(2)
            vpArticle.setCurrentItem(2)
        }
        layoutShiYe.clickDelay {
            changeTabStatue(3)
            vpArticle.setCurrentItem(3)
        }
        layoutOther.clickDelay {
            changeTabStatue(4)
            vpArticle.setCurrentItem(4)
        }
    }

    override fun initView() {
        layoutHunLian = requireView().findViewById(R.id.must_hun_lian_any)
        layoutMingXing = requireView().findViewById(R.id.must_ming_xing_any)
        layoutYunShi = requireView().findViewById(R.id.must_yun_shi_any)
        layoutShiYe = requireView().findViewById(R.id.must_shi_ye_any)
        layoutOther = requireView().findViewById(R.id.must_other_any)
        ivHunLianBg = requireView().findViewById(R.id.must_hun_lian_bg_any)
        ivMingXingBg = requireView().findViewById(R.id.must_ming_xing_bg_any)
        ivYunShiBg = requireView().findViewById(R.id.must_yun_shi_bg_any)
        ivShiYeBg = requireView().findViewById(R.id.must_shi_ye_bg_any)
        ivOtherBg = requireView().findViewById(R.id.must_other_bg_any)
        vpArticle = requireView().findViewById(R.id.must_article_vp)
        // Keeps up to four pages on each side of the current one created, rather than destroying
        // and rebuilding them on tab switches.
        vpArticle.offscreenPageLimit = 4
        vpArticle.adapter = ArticleViewPageAdapter(childFragmentManager)
        // Handlers are attached only after every field above is assigned, because each handler
        // reads them.
        initEvent()
    }

}
