/*
 * Binds Int banner items to image holders. Each value goes to Glide, which treats an Int as a
 * drawable resource id. The image is stretched to fill the view with FIT_XY.
 */
package com.ralterix.android.tools.netlib

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class BannerAdapter(listData: ArrayList<Int>) :
    BannerImageAdapter<Int>(listData) {
    override fun onBindView(holder: BannerImageHolder?, data: Int, position: Int, size: Int) {
        //图片加载自己实现
        holder?.let {
            it.imageView.scaleType = ImageView.ScaleType.FIT_XY
            // RoundedCorners(15) clips the corners with a 15-pixel radius after loading.
            Glide.with(it.itemView).load(data).apply(RequestOptions().transform(RoundedCorners(15)))
                .into(it.imageView)
        }

    }
}
