/*
 * Shows one joke at a time. initView fetches jokes on the IO dispatcher, then on the main thread
 * copies each entry's content into mData and shows the entry at mPos. Each click on the update
 * view moves to the next joke.
 */
package com.ralterix.android.tools.widget.joke

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JokeFragment : BaseFragment<BaseViewModel<*>>() {

    private var mPos = 0
    private val mData = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.fragment_joke

    override fun initView() {

        val updateTv = view?.findViewById<TextView>(R.id.must_joke_update_tv)
        val contentTv = view?.findViewById<TextView>(R.id.must_joke_content_tv)

        launch(Dispatchers.IO) {
            runCatching { getApiLib().getJoke(hashMapOf()) }.onSuccess {
                // A non-200 code or a thrown failure leaves mData and the text unchanged.
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        mData.clear()
                        it.data.list.forEach { bean ->
                            mData.add(bean.content)
                        }

                        if (mData.isNotEmpty()) {
                            contentTv?.text = mData[mPos]
                        }
                    }
                }
            }

        }

        updateTv?.clickDelay {
            // Until the fetch fills mData, clicks do nothing, so mData is never indexed while
            // empty.
            if (mData.isEmpty()) return@clickDelay
            // With 3 jokes and mPos at 2, mPos becomes 3 and then wraps to 0.
            mPos++
            if (mPos >= mData.size) {
                mPos = 0
            }
            contentTv?.text = mData[mPos]
        }
    }

    override fun initDataObserver() = Unit

    companion object {
        @JvmStatic
        fun newInstance(@LayoutRes layoutResId: Int? = null): JokeFragment {
            return JokeFragment().apply {
                arguments = Bundle().also { b ->
                    if (layoutResId != null) {
                        b.putInt("layoutResID", layoutResId)
                    }
                }
            }
        }
    }

}
