package com.ralterix.android.tools.widget.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.net.VideoItemBean

/**
 * The grid of videos: each cell the cover of a VideoItemBean, marked as playable. data may hold
 * rows of other kinds, which show empty and take no tap.
 */
open class VideoAdAdapter(private val fragment: Fragment, private val playable: Boolean = true) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = mutableListOf<Any>()
    private var listener: OnItemClickListener<VideoItemBean>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<VideoItemBean>) {
        this.listener = listener
    }

    /** Appends list, or shows it in place of what was shown. */
    fun addData(list: List<VideoItemBean>, append: Boolean) {
        if (!append) data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_base_wallpaper_new, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cover = holder.itemView.findViewById<ImageView>(R.id.iv_video_cover)
        val item = data[position] as? VideoItemBean
        if (item == null) {
            Glide.with(fragment).clear(cover)
            cover.setImageDrawable(null)
            holder.itemView.findViewById<View>(R.id.iv_flag).visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
            return
        }
        Glide.with(fragment).load(item.coverUrl.ifEmpty { null }).placeholder(R.mipmap.ic_image_loding).into(cover)
        holder.itemView.findViewById<View>(R.id.iv_flag).visibility = if (playable) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener?.onItemClick(it, item, holder.bindingAdapterPosition) }
    }
}

/** The grid of wallpapers: the same cells, not marked as playable. */
class WallpaperAdAdapter(fragment: Fragment) : VideoAdAdapter(fragment, false)
