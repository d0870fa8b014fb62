/*
 * Calls the receiveDoublePoint API through execute on the idiom presenter, sending doubleSecret
 * under the "doublePointSecret" key.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.presenter.IdiomFragmentPresenter

suspend fun IdiomFragmentPresenter.submitIdiomDetail(doubleSecret: String)
    = execute { getApi().receiveDoublePoint(hashMapOf<String, String>().apply {
        put("doublePointSecret", doubleSecret)
    })}
