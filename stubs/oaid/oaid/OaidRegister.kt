// Stand-in for the registration entry of the OAID library (renamed package "oaid"), which
// HabcOaidHelper calls once per process. Registering makes (once per install) and keeps a client id
// in the app's preferences and hands it to the callback.
package oaid

import android.app.Application
import android.content.Context
import java.util.UUID

object OaidRegister {

    private const val PREFS = "oaid_stand_in"
    private const val KEY_CLIENT_ID = "client_id"

    @JvmStatic
    fun register(application: Application, callback: RegisterCallback) {
        val clientId = try {
            clientId(application)
        } catch (e: RuntimeException) {
            callback.onComplete("", e)
            return
        }
        callback.onComplete(clientId, null)
    }

    @Synchronized
    private fun clientId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_CLIENT_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_CLIENT_ID, it).apply()
        }
    }
}
