/*
 * Calls the getEntryRecord API through execute on the race presenter with the caller's map.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.presenter.RaceActivityPresenter

suspend fun RaceActivityPresenter.getEntryRecord(map: HashMap<String, Int>)
    = execute { getApi().getEntryRecord(map) }
