package util

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Short toasts on the application context, from any thread; init(app) must come first.
 */
object ToastUtil {
    private lateinit var app: Application

    @JvmStatic
    fun init(app: Application) {
        this.app = app
    }

    @JvmStatic
    fun show(msg: String) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
    }
}
