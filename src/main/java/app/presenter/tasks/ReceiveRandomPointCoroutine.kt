/*
 * Calls the receiveRandomPoint API through execute, sending the given point string under the
 * "point" key.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.presenter.MainFragmentPresenter

suspend fun MainFragmentPresenter.receiveRandomPoint(point: String)
    = execute { getApi().receiveRandomPoint(hashMapOf<String, String>().apply {
        put("point", point)
    })}
