package step

import android.content.Context
import com.jallenia.base.data.bean.StepDataBean
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Today's steps on this device (kept per day by the step service), the steps of them already
 * exchanged for gold, and the steps the server last counted for the user. Callers name one job
 * differently; those names point at the one method that does it.
 */
object StepStore {
    private fun prefs(ctx: Context) = ctx.getSharedPreferences("step_store", Context.MODE_PRIVATE)
    private fun today() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    fun getStep(ctx: Context): Int = prefs(ctx).getInt("steps:" + today(), 0)

    /** Yesterday's steps on this device (0 when none were kept). */
    fun yesterdaySteps(ctx: Context): Int =
        prefs(ctx).getInt("steps:" + SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - 86_400_000L)), 0)

    fun saveStep(ctx: Context, steps: Int) = prefs(ctx).edit().putInt("steps:" + today(), steps).apply()

    fun getStepCount(ctx: Context) = getStep(ctx)
    fun setStepCount(ctx: Context, steps: Int) = saveStep(ctx, steps)
    fun loadSteps(ctx: Context) = getStep(ctx)
    fun currentSteps(ctx: Context) = getStep(ctx)
    fun load(ctx: Context) = getStep(ctx)

    /** Today's steps already exchanged for gold. */
    fun recordedSteps(ctx: Context): Int = prefs(ctx).getInt("recorded:" + today(), 0)

    fun save(ctx: Context, steps: Int) = prefs(ctx).edit().putInt("recorded:" + today(), steps).apply()
    fun loadBaseline(ctx: Context) = recordedSteps(ctx)

    /** The steps of every day kept on this device. */
    fun loadRecords(ctx: Context): List<StepDataBean> = prefs(ctx).all.filterKeys { it.startsWith("steps:") }
        .map { StepDataBean(it.key.removePrefix("steps:"), it.value as Int) }.sortedBy { it.curDate }

    fun getServerStep(ctx: Context): Int = prefs(ctx).getInt("server_step", 0)

    fun saveStepNumber(ctx: Context, steps: Int) = prefs(ctx).edit().putInt("server_step", steps).apply()
}
