package com.ralterix.android.tools.widget.emoticons

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.R
import f3.j_2
import f3.l_2
import f3.y_2
import h3.d
import o3.h
import toast.ToastUtil
import y2.k_2

class HeadBrowseFragment : BaseFragment<BaseViewModel<*>>() {

    companion object {
        private const val INDEX_PATH = "INDEX_PATH"

        @JvmStatic
        fun newInstance(param1: String): HeadBrowseFragment {
            return HeadBrowseFragment().apply {
                arguments = Bundle().apply {
                    putString(INDEX_PATH, param1)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_head_browse

    override fun initDataObserver() {
        // A missing argument leaves urlHead empty, which shows a toast instead of loading an
        // image.
        if (!TextUtils.isEmpty(urlHead)) {
            val headImageView = view?.findViewById<ImageView>(R.id.head_image_view)!!
            b_2.g(headImageView).a(
                h().b().o(l_2.b, j_2(), true)
                    .w(y_2(10), true)
                    .g(k_2.a).b()
            ).f(urlHead).F(d.b()).C(headImageView)
        } else {
            ToastUtil.show("数据传入错误")
        }

    }

    private var urlHead = ""


    override fun initView() {
        arguments?.let {
            // Reads the path stored by newInstance. It falls back to an empty string when the key
            // is absent.
            urlHead = it.getString(INDEX_PATH, "")

        }
    }
}
