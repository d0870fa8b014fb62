/*
 * Calls joinRace with the given map, wrapped in execute, as a suspend call.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

class JoinRaceContinuation(private val map: HashMap<String, Int>) {
    suspend operator fun invoke() = execute { api.joinRace(map) }
}
