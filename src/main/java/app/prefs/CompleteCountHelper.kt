package app.prefs

import android.content.Context

/** Today's idiom answers of a user, kept under a preferences file and key named for them. */
object CompleteCountHelper {
    fun saveTodayCompleteNum(context: Context, count: Int, userId: String) {
        val key = "idiomTodayCompleteNum$userId"
        context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, count).apply()
    }
}
