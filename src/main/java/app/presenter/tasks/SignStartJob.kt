/*
 * Fetches earn-gold info with an empty parameter map via execute.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal suspend fun signStartJob() = execute { getApi().getEarnGoldInfo(HashMap()) }
