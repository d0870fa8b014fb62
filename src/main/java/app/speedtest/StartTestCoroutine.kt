/*
 * After a 2 s delay, starts a new run only if none is active, clearing the old result and making a
 * fresh task id.
 */
package app.speedtest

import app.model.SpeedTestResult
import kotlinx.coroutines.delay
import java.util.UUID

suspend fun startTestCoroutine(tester:SpeedTester,listener:(SpeedTestResult, Int) -> Unit){
    delay(2000)
    if (!tester.testing) {
        tester.testing = true
        tester.result = null
        tester.taskId = "${UUID.randomUUID()}_${System.currentTimeMillis()}"
        tester.runPhase(1, listener)
    }
}
