/*
 * Renders an InsertBean the same way the feed template does, and also loads an image. createView
 * must run first, because it keeps the button, the logo, the title, the content text and the image
 * view that bindTemplate fills. Texts and button colours are applied only when they are present or
 * parse. The button opens jumpUrl through JumpHelper. The image view is shown and loaded with
 * Glide only when logoUrl is non-empty.
 */
package com.pelsavel.android.me.core.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.allen.library.shape.ShapeButton
import com.bumptech.glide.Glide
import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.utils.JumpHelper

class LocalInsertAdTemplate : AdTemplateView<InsertBean> {

    private var linkButton: ShapeButton? = null
    private var adnLogo: TextView? = null
    private var adContent: TextView ? = null
    private var adTitle: TextView ? = null
    private var adImage: ImageView ? = null

    override fun createView(inflater: LayoutInflater, @LayoutRes layoutId: Int): View {
        // No parent is passed, so the returned view carries no container layout params until the
        // caller attaches it.
        val view = inflater.inflate(layoutId, null)
        linkButton = view.findViewById(R.id.button_link)
        adnLogo = view.findViewById(R.id.adn_logo)
        adContent = view.findViewById(R.id.ad_content)
        adTitle = view.findViewById(R.id.ad_title)
        adImage = view.findViewById(R.id.image_ad_logo)
        return view
    }

    override fun bindTemplate(context: Context, data: InsertBean) {
        adTitle?.setContentText(data.title)
        adContent?.setContentText(data.intro)
        linkButton?.apply {
            setContentText(data.buttonText)
            setContentTextColor(data.buttonTextColor)
            customStyle {
                data.buttonColor.parseColorInt()?.run {
                    b = this
                }
                data.buttonBorderColor.parseColorInt()?.run {
                    d = this
                }
            }
            // A click with a null or empty jumpUrl is ignored; a missing jumpType is sent as an
            // empty string.
            setOnClickListener {
                if (!data.jumpUrl.isNullOrEmpty()) {
                    JumpHelper.jump(context, data.jumpType ?: "", data.jumpUrl ?: "")
                }
            }
        }
        adnLogo?.run {
            // Any adPlatform outside the four listed codes, including null, yields -1 and hides
            // the logo.
            val logoRes = when(data.adPlatform) {
                "1" -> R.drawable.ic_adn_csj
                "3" -> R.drawable.ic_adn_gdt
                "5" -> R.drawable.ic_adn_baidu
                "7" -> R.drawable.ic_adn_ks
                else -> -1
            }
            if (logoRes != -1) {
                visibility = View.VISIBLE
                setCompoundDrawablesRelativeWithIntrinsicBounds(logoRes, 0, 0, 0)
            } else {
                visibility = View.GONE
            }
        }
        // A null or empty logoUrl hides the image instead of leaving an earlier picture visible.
        if (data.logoUrl.isNullOrEmpty()) {
            adImage?.visibility = View.GONE
        } else {
            adImage?.visibility = View.VISIBLE
            adImage?.apply {
                // Glide.with(view) ties the request to the lifecycle of the view's host; the image
                // is scaled to fill the view and cropped at the centre.
                Glide.with(this)
                    .load(data.logoUrl)
                    .centerCrop()
                    .into(this)
            }
        }
    }
}
