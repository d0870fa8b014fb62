/*
 * Submits completion of taskId with the caller's params through execute and returns the result
 * untyped.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import java.util.HashMap

suspend fun taskReceiveCoroutine(taskId : String, params : HashMap<String, String>) : Any?{
    return execute {
        getApi().completeTask(taskId,params)
    }
}
