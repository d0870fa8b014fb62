package com.jallenia.walke.ui.fragment

import android.view.View
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.activity.UserManager
import app.dialog.RaceOptionListener
import app.dialog.setClickDelay
import app.dortevia.coroutine.IdiomOptionClick
import com.csxh.health.R
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.bean.IdiomItemBean
import com.jallenia.base.presenter.IdiomFragmentPresenter
import com.jallenia.walke.databinding.FragmentIdiomBinding
import com.jallenia.walke.ui.adapter.IdiomItemAdapter

/** The idiom quiz: two idioms sharing a hidden character, and four characters to choose from. */
class IdiomFragment : BaseLazyFragment<BaseViewModel<*>, FragmentIdiomBinding>() {

    val presenter = IdiomFragmentPresenter()
    /** The extra rewards' entry, kept from taps while their status loads. */
    var clickView: View? = null
    var adapter: IdiomItemAdapter? = null
    var detail: IdiomGuessDetail? = null

    val dailyLimit = 100
    val promptInterval = 5
    var isPrompting = false
    var answerQuerying = false
    var submitCount = 0

    override fun getLayoutId() = R.layout.fragment_idiom

    override fun initView() {
        adapter = IdiomItemAdapter(R.layout.item_idiom, ArrayList())
        binding.recyclerview.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerview.adapter = adapter
        clickView = binding.ivGold
        binding.ivGold.setClickDelay(2000L, RaceOptionListener(this, 2))
    }

    override fun initDataObserver() {
    }

    override fun lazyLoadData() {
        presenter.loadIdiomGuessDetail(requireActivity(), 1, ::showDetail)
    }

    /** Each showing signs in for the day, once a day, and shows the counts and the gold. */
    override fun onResume() {
        super.onResume()
        showCounts()
        presenter.startSign(requireActivity()) { showCounts() }
    }

    /** Today's answers and right answers, as the answers' results count them, and the user's gold. */
    fun showCounts() {
        val context = context ?: return
        val userId = UserManager.getUserInfo(context).id
        fun count(key: String) = context.getSharedPreferences(key, Context.MODE_PRIVATE).getInt(key, 0)
        binding.tvTodayNum.text = count("idiomTodayCompleteNum$userId").toString()
        binding.tvCorrectNum.text = count("idiom_todayCorrectNum$userId").toString()
        binding.tvGold.text = UserManager.getUserInfo(context).point.toString()
    }

    /** Shows both idioms with their shared character hidden, and the options on the four words. */
    fun showDetail(detail: IdiomGuessDetail) {
        this.detail = detail
        val words = (detail.idiomOne + detail.idiomTwo).map { it.toString() }
        adapter?.setList(words.map { IdiomItemBean(it, !(it in detail.idiomOne && it in detail.idiomTwo)) })
        listOf(binding.tvWord1, binding.tvWord2, binding.tvWord3, binding.tvWord4).forEachIndexed { i, word ->
            word.text = detail.option.getOrNull(i)
            word.setOnClickListener(IdiomOptionClick(this, detail, i)::invoke)
        }
    }
}
