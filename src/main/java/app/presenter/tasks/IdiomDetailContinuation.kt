/*
 * Suspends while fetching idiom guess details with the given parameters through execute.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal suspend fun idiomDetailContinuation(params: HashMap<String, String>) = execute { getApi().idiomGuessDetail(params) }
