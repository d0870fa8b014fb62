package app.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * The app's toast helper (App.onCreate calls init). Callers on any thread may show a message: the
 * toast is posted to the main thread. The other names are the same job.
 */
object ToastUtil {
    private lateinit var context: Context
    private val main = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun show(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
        main.post { Toast.makeText(context, msg ?: "", duration).show() }
    }

    fun showLong(msg: String?) = show(msg, Toast.LENGTH_LONG)
    fun showLongToast(msg: String?) = showLong(msg)
    fun showToast(msg: String?) = show(msg)
    fun showMessage(msg: String?) = show(msg)
    fun showError(msg: String?) = show(msg)
    fun showErrorToast(msg: String?) = show(msg)
    fun showShort(msg: String?) = show(msg)
    fun showWarning(msg: String?) = show(msg)
    fun showText(msg: String?) = show(msg)
}
