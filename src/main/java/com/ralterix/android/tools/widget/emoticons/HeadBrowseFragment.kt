/*
 * Shows one image, passed in as a url argument, with rounded corners and a cross-fade. newInstance
 * stores the url, initView copies it into urlHead, and initDataObserver loads it with Glide or
 * shows an error toast when it is empty.
 */
package com.ralterix.android.tools.widget.emoticons

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.R
import toast.ToastUtil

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
        if (!TextUtils.isEmpty(urlHead)) {
            // The non-null assertion requires the fragment's view to exist when this runs.
            val headImageView = view?.findViewById<ImageView>(R.id.head_image_view)!!
            Glide.with(headImageView).load(urlHead)
                .apply(RequestOptions().transform(RoundedCorners(10)).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade()).into(headImageView)
        } else {
            ToastUtil.show("数据传入错误")
        }

    }

    /**
     * Stays empty unless initView finds the argument, and an empty value sends initDataObserver to
     * the error toast.
     */
    private var urlHead = ""


    override fun initView() {
        arguments?.let {
            urlHead = it.getString(INDEX_PATH, "")

        }
    }
}
