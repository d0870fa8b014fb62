/*
 * Gathers unrelated static helpers and one instance type. The statics build OAuth result intents,
 * load Koin properties from an asset file, check for null arguments, report coroutine exceptions,
 * build Lazy instances, read view attributes and start or run coroutine blocks with thread
 * context. Instances answer the OAID lookup through a content provider and switch which load-more
 * footer view is visible. The two click fields in the companion are process-wide state shared by
 * every DebouncedClickListener.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class, InternalCoroutinesApi::class)

package app.dialog

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import app.oaid.OaidProvider
import com.allen.library.R
import com.allen.library.data.AttributeSetData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.registry.saveProperties
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.Properties
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

open class CommonUtils : OaidProvider {

    companion object {

        /** 上次点击的视图 hashCode，用于防重复点击 */
        @JvmField
        var lastClickViewHash: Int = 0

        /** 上次点击的时间 */
        @JvmField
        var lastClickTime: Long = 0

        @JvmField
        var cachedMethod: Method? = null

        @JvmField
        var secondCachedMethod: Method? = null

        /**
         * 输出结果
         * @param code 结果码
         * @param msg 结果信息
         */
        @JvmStatic
        fun buildOauthResultIntent(code: Int, msg: String?): Intent {
            val data = Intent()
            val json = JSONObject()
            // The result travels as one JSON string under a fixed extra key, not as separate
            // extras, so receivers must parse that string.
            try {
                json.put("code", code)
                // The msg key is present only for a non-empty message, so a null or empty msg
                // yields just {"code":N}.
                if (!TextUtils.isEmpty(msg)) {
                    json.put("msg", msg)
                }
            } catch (e: JSONException) {
                // On a JSON failure the intent is still returned, carrying whatever was put before
                // the error.
                e.printStackTrace()
            }
            data.putExtra("extra_oauth_result_json", json.toString())
            return data
        }

        @JvmStatic
        fun buildCancelResultIntent(): Intent {
            // This reuses the builder with code -201 and an empty message, giving the extra
            // {"code":-201} with no msg key.
            return buildOauthResultIntent(-201, "")
        }

        @JvmStatic
        fun KoinApplication.loadPropertiesFromAssets(filename: String) {
            val properties = Properties()
            val koin = this.koin
            val context = koin.get<Context>()
            try {
                // Only the root of the assets folder is listed, so a file in a subfolder is never
                // found.
                val files = context.assets?.list("")
                // If the list comes back null, the file is treated as absent.
                val hasFile = if (files != null) files.contains(filename) else false
                if (!hasFile) {
                    // Info messages are shown only when the logger's level is INFO or lower; error
                    // messages below are always shown.
                    if (koin.logger.level <= Level.INFO) {
                        koin.logger.display(Level.INFO, "[Android-Properties] no assets/$filename file to load")
                    }
                    return
                }
                try {
                    // The use block closes the asset stream even when load throws.
                    context.assets.open(filename).use { properties.load(it) }
                    // Properties reach the Koin registry only after the whole file has parsed; a
                    // parse error stores none of them.
                    koin.propertyRegistry.saveProperties(properties)
                    if (koin.logger.level <= Level.INFO) {
                        koin.logger.display(Level.INFO, "[Android-Properties] loaded ${properties.size} properties from assets/$filename")
                    }
                } catch (e: Exception) {
                    koin.logger.display(Level.ERROR, "[Android-Properties] error for binding properties : $e")
                }
            } catch (e: Exception) {
                // This outer catch covers failures while listing the assets, so loading stops
                // there and the app is not crashed.
                koin.logger.display(Level.ERROR, "[Android-Properties] error while loading properties from assets/$filename : $e")
            }
        }

        @JvmStatic
        fun checkNotNullElements(vararg elements: Any?) {
            // Scans in order and throws on the first null, e.g. (a, null, null) gives "at index
            // 1"; no arguments pass.
            val length = elements.size
            for (i in 0 until length) {
                if (elements[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // Each platform handler gets the exception in turn, and a handler that throws does not
            // stop the others.
            for (handler: CoroutineExceptionHandler in platformExceptionHandlers) {
                try {
                    handler.handleException(context, exception)
                } catch (t: Throwable) {
                    val error: Throwable
                    // If the handler rethrew the very same exception, it is passed on as is rather
                    // than wrapped inside a new error.
                    if (exception === t) {
                        error = exception
                    } else {
                        error = RuntimeException("Exception while trying to handle coroutine exception", t)
                        error.addSuppressed(exception)
                    }
                    val thread = Thread.currentThread()
                    // A failing handler is reported at once, so the uncaught handler can be called
                    // once per failing handler and once more below.
                    thread.uncaughtExceptionHandler.uncaughtException(thread, error)
                }
            }
            // Attaching the context exception is best effort, so a failure there must not hide the
            // original exception.
            try {
                exception.addSuppressed(DiagnosticCoroutineContextException(context))
            } catch (t: Throwable) {
                // 附加上下文信息失败时忽略
            }
            val thread = Thread.currentThread()
            // After all handlers run, the original exception always reaches the current thread's
            // uncaught handler as well.
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun createLazy(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> {
            // The when covers every LazyThreadSafetyMode, so it needs no else branch, and each
            // mode gets its own Lazy implementation.
            return when (mode) {
                LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)

                LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)

                LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
            }
        }

        @JvmStatic
        fun createSynchronizedLazy(initializer: () -> Any?): Lazy<Any?> {
            return SynchronizedLazyImpl(initializer)
        }

        @JvmStatic
        fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

        @JvmStatic
        fun loadAttributes(context: Context, attrs: AttributeSet?): AttributeSetData {
            val config = AttributeSetData()
            // With no attrs, the defaults of a fresh AttributeSetData are returned without reading
            // styled attributes.
            if (attrs == null) {
                return config
            }
            // The numeric indices below are positions in this styleable array, so they must follow
            // its declared order.
            val array = context.obtainStyledAttributes(attrs, R.styleable.a)
            config.a = array.getInt(35, 0)
            config.b = array.getColor(30, 16777215)
            config.w = array.getColor(27, 536870912)
            config.x = array.getColor(25, 536870912)
            config.y = array.getColor(26, 536870912)
            config.g = array.getDimensionPixelSize(13, 0)
            config.h = array.getDimensionPixelSize(14, 0)
            config.i = array.getDimensionPixelSize(15, 0)
            config.j = array.getDimensionPixelSize(11, 0)
            config.k = array.getDimensionPixelSize(12, 0)
            config.c = array.getDimensionPixelSize(34, 0)
            config.e = array.getDimensionPixelSize(33, 0)
            config.f = array.getDimensionPixelSize(32, 0)
            config.d = array.getColor(31, 16777215)
            config.u = array.getDimensionPixelSize(29, 0)
            val resources = context.resources
            // 默认 48dp 转为像素
            config.v = array.getDimensionPixelSize(28, (48.0f * resources.displayMetrics.density + 0.5f).toInt())
            // The float is truncated by toInt, e.g. 2.9 becomes 2, and an absent value gives -1.
            config.l = array.getFloat(16, -1.0f).toInt()
            config.m = array.getFloat(18, 0.0f)
            config.n = array.getFloat(19, 0.0f)
            config.o = array.getDimensionPixelSize(21, 0)
            config.p = array.getColor(22, -1)
            config.q = array.getColor(17, -1)
            config.r = array.getColor(20, -1)
            config.s = array.getInt(23, 0)
            config.t = array.getBoolean(24, false)
            config.z = array.getBoolean(36, false)
            config.A = array.getBoolean(37, false)
            config.B = array.getColor(1, -7829368)
            config.C = array.getFloat(2, 0.2f)
            config.D = array.getDimensionPixelSize(8, 0)
            config.E = array.getDimensionPixelSize(10, 0)
            config.F = array.getDimensionPixelSize(9, 0)
            config.G = array.getDimensionPixelSize(0, 0)
            config.H = array.getDimensionPixelSize(5, 0)
            config.I = array.getDimensionPixelSize(6, 0)
            config.J = array.getDimensionPixelSize(7, 0)
            config.K = array.getDimensionPixelSize(3, 0)
            config.L = array.getDimensionPixelSize(4, 0)
            // Recycle must come after the last read, since the array may not be used once it is
            // recycled.
            array.recycle()
            return config
        }

        @JvmStatic
        fun startCancellableCoroutine(block: Function2<*, *, *>, receiver: Continuation<Any?>, completion: Continuation<Any?>) {
            // The block gets a new coroutine with the given receiver and completion, is passed
            // through its dispatcher and then resumed with Unit, which can be cancelled.
            try {
                (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
            } catch (e: Throwable) {
                // A failure while starting is first given to completion so its waiter is notified,
                // then rethrown to the caller.
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun invokeWithThreadContext(
            context: CoroutineContext,
            value: Any?,
            threadState: Any?,
            block: Function2<Any?, Any?, Any?>,
            completion: Continuation<Any?>
        ): Any? {
            // The context's thread elements are installed for the call and the previous state is
            // kept, so it can be put back.
            val oldState = updateThreadContext(context, threadState)
            val result = try {
                val frame = StackFrameContinuation(completion, context)
                // The block receives value plus a continuation that wraps completion with this
                // context.
                block.invoke(value, frame)
            } finally {
                // Because this runs in finally, thread state is restored even when the block
                // throws.
                restoreThreadContext(context, oldState)
            }
            return result
        }
    }

    /**
     * Returns null when there is no context, when the query yields no cursor or when there is no
     * row; otherwise it returns the named column of the first row.
     */
    override fun getOaid(context: Context?): String? {
        if (context == null) {
            return null
        }
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        val cursor: Cursor? = context.getContentResolver().query(uri, null, null, null, null)
        var string: String? = null
        if (cursor != null) {
            if (cursor.moveToNext()) {
                string = cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
            }
            // The cursor is closed on every path where one was returned.
            cursor.close()
        }
        return string
    }

    /**
     * 加载中视图
     */
    open fun loadingView(holder: BaseViewHolder): View {
        return holder.getView(com.csxh.health.R.id.load_more_loading_view)
    }

    /**
     * 加载完成视图
     */
    open fun loadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(com.csxh.health.R.id.load_more_load_complete_view)
    }

    /**
     * 加载结束视图
     */
    open fun loadEndView(holder: BaseViewHolder): View {
        return holder.getView(com.csxh.health.R.id.load_more_load_end_view)
    }

    /**
     * 加载失败视图
     */
    open fun loadFailView(holder: BaseViewHolder): View {
        return holder.getView(com.csxh.health.R.id.load_more_load_fail_view)
    }

    /**
     * 刷新状态
     */
    open fun updateLoadMoreView(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) {
        // The switch is on the enum's ordinal: 0 shows the complete view, 1 loading, 2 fail and 3
        // end. Each case shows exactly one view, and any other ordinal changes nothing.
        when (loadMoreStatus.ordinal) {
            0 -> {
                loadingView(holder).setVisibility(View.GONE)
                loadCompleteView(holder).setVisibility(View.VISIBLE)
                loadFailView(holder).setVisibility(View.GONE)
                loadEndView(holder).setVisibility(View.GONE)
            }

            1 -> {
                loadingView(holder).setVisibility(View.VISIBLE)
                loadCompleteView(holder).setVisibility(View.GONE)
                loadFailView(holder).setVisibility(View.GONE)
                loadEndView(holder).setVisibility(View.GONE)
            }

            2 -> {
                loadingView(holder).setVisibility(View.GONE)
                loadCompleteView(holder).setVisibility(View.GONE)
                loadFailView(holder).setVisibility(View.VISIBLE)
                loadEndView(holder).setVisibility(View.GONE)
            }

            3 -> {
                loadingView(holder).setVisibility(View.GONE)
                loadCompleteView(holder).setVisibility(View.GONE)
                loadFailView(holder).setVisibility(View.GONE)
                loadEndView(holder).setVisibility(View.VISIBLE)
            }
        }
    }
}
