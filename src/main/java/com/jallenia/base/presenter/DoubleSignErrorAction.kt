package com.jallenia.base.presenter

import app.toast.ToastUtil

/**
 * 处理 翻倍 任务失败的逻辑和 UI
 */
internal class DoubleSignErrorAction() {
    /**
     * Shows the same network-unstable message used when DoubleSignSuccessAction has no activity.
     */
    fun invoke() {
        ToastUtil.showMessage("当前网络不稳定，请重新操作")
    }
}
