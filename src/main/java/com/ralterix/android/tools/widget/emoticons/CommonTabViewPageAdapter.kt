/*
 * BaseQuickAdapter inflates item_base_wallpaper_new for each cell and calls convert to fill it.
 * convert has Glide load the model's url into the cover view, showing the placeholder until the
 * image arrives.
 */
package com.ralterix.android.tools.widget.emoticons

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.wallpaper.BaseWallpaperModel

/** The grid of memes or heads: each cell the image of its url. */
class CommonTabViewPageAdapter :
    BaseQuickAdapter<BaseWallpaperModel, BaseViewHolder>(R.layout.item_base_wallpaper_new) {
    override fun convert(holder: BaseViewHolder, item: BaseWallpaperModel) {
        Glide.with(holder.itemView).load(item.url).placeholder(R.mipmap.ic_image_loding)
            .into(holder.getView<ImageView>(R.id.iv_video_cover))
    }
}
