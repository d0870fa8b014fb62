package com.jallenia.base.presenter

import android.app.Activity
import app.presenter.tasks.idiomDetailContinuation
import app.presenter.tasks.idiomDetailErrorHandler
import app.presenter.tasks.idiomDetailResultHandler
import com.jallenia.base.data.bean.IdiomGuessDetail

/** The idiom quiz: fetching the next question. */
class IdiomFragmentPresenter : BasePresenter() {

    fun loadIdiomGuessDetail(activity: Activity, gameType: Int, onDetail: (IdiomGuessDetail) -> Unit) {
        val params = hashMapOf("gameType" to gameType.toString())
        launch({ idiomDetailContinuation(params) }, { idiomDetailResultHandler(it, onDetail) }, { idiomDetailErrorHandler(it) })
    }
}
