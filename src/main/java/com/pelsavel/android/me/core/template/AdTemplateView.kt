/*
 * Two-step contract: createView inflates and keeps child views, and bindTemplate then fills them
 * with data of type T.
 */
package com.pelsavel.android.me.core.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

interface AdTemplateView<T> {

    /**
     * 创建父容器 view
     */
    fun createView(inflater: LayoutInflater, @LayoutRes layoutId: Int): View

    /**
     * 绑定模板数据
     */
    fun bindTemplate(context: Context, data: T)
}
