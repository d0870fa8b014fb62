package step

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date

/** Today's steps on this device, and the steps the server last counted for the user. */
object StepStore {
    private fun prefs(ctx: Context) = ctx.getSharedPreferences("step_store", Context.MODE_PRIVATE)
    private fun today() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    fun getStep(ctx: Context): Int = prefs(ctx).getInt("steps:" + today(), 0)

    fun saveStep(ctx: Context, steps: Int) = prefs(ctx).edit().putInt("steps:" + today(), steps).apply()

    fun getServerStep(ctx: Context): Int = prefs(ctx).getInt("server_step", 0)

    fun saveStepNumber(ctx: Context, steps: Int) = prefs(ctx).edit().putInt("server_step", steps).apply()
}
