/*
 * Hooks for a custom reward video overlay: one may inflate a view or return null, and the other
 * receives a view.
 */
package com.pelsavel.android.me.core.config

import android.view.LayoutInflater
import android.view.View

interface RewardCustomFloatView {
    fun onCreateView(inflater: LayoutInflater): View?

    fun onViewCreated(view: View)
}
