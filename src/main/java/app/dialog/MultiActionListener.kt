/*
 * A Function1 that runs one action chosen by kind. It casts target to the type that branch expects
 * and ignores its argument. Kind 1 decodes a bundled QR drawable and saves it as a JPEG in shared
 * Pictures. It uses MediaStore on API 29 and later, and a direct file plus a media-scanner
 * broadcast on older releases, then reports the outcome in a toast. Kind 3 completes clock-in
 * unless the channel is "003" and ClockInRules disallows it. The other kinds dismiss a dialog,
 * cancel a Job, finish a login screen or open settings.
 */
package app.dialog

import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import clockin.ClockInRules
import com.csxh.health.R
import com.jallenia.walke.ui.activity.ClockInActivity
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.fragment.MyFragment
import kotlinx.coroutines.Job
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Lambda
import toast.ToastUtil

/**
 * 按 kind 分派的回调：关闭对话框、把二维码图片保存到相册、取消任务、打卡、结束页面或打开设置
 * @param kind lambda类型标识
 * @param target 目标对象
 */
class MultiActionListener(private val kind: Int, private val target: Any) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(it: Any?): Unit {
        when (kind) {
            0 -> (target as Dialog).dismiss()
            1 -> {
                val activity = target as FragmentActivity
                // !! throws NullPointerException if the resource cannot be decoded into a bitmap.
                val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.iv_qw_qr)!!

                // From API 29 scoped storage applies and RELATIVE_PATH exists, so the image is
                // inserted through MediaStore instead of a file path.
                if (Build.VERSION.SDK_INT >= 29) {
                    val values = ContentValues().apply {
                        // The millisecond timestamp gives each save a distinct name of the form
                        // Image_<millis>.jpg.
                        put(MediaStore.Images.Media.DISPLAY_NAME, "Image_" + System.currentTimeMillis() + ".jpg")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                        // IS_PENDING = 1 hides the new row from other apps until the bytes are
                        // written and the flag is cleared below.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }

                    // insert returns null when the row cannot be created; then nothing is written
                    // and no toast appears.
                    activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                        try {
                            // use closes the stream after compress, including when it throws;
                            // quality 100 is the highest JPEG setting.
                            activity.contentResolver.openOutputStream(uri)?.use { out ->
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            }
                            // values is cleared so the update changes only IS_PENDING, which
                            // publishes the finished image.
                            values.clear()
                            values.put(MediaStore.Images.Media.IS_PENDING, 0)
                            activity.contentResolver.update(uri, values, null, null)
                            ToastUtil.show("图片已保存")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            ToastUtil.show("图片保存失败")
                        }
                    }
                } else {
                    // Before API 29 the public Pictures directory is written directly; that API is
                    // deprecated, hence the suppression.
                    @Suppress("DEPRECATION")
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val file = File(dir, "Image_" + System.currentTimeMillis() + ".jpg")
                    try {
                        file.outputStream().use { out ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            // The scan broadcast asks the media scanner to index the new file so
                            // that gallery apps can list it.
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.fromFile(file)
                            activity.sendBroadcast(intent)
                            ToastUtil.show("图片已保存")
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ToastUtil.show("图片保存失败")
                    }
                }
            }
            2 -> (target as Job).cancel()
            3 -> {
                val activity = target as ClockInActivity
                // For any channel other than "003" clock-in completes at once. For "003" it
                // completes only when ClockInRules.isAllowed() is true; otherwise a toast is shown
                // and the activity finishes without completing.
                if (AppConfig.channel != "003") {
                    ClockInActivity.completeClockIn(activity)
                } else if (ClockInRules.isAllowed()) {
                    ClockInActivity.completeClockIn(activity)
                } else {
                    activity.showToast("打卡成功~")
                    activity.finish()
                }
            }
            4 -> (target as PhoneLoginActivity).finish()
            else -> {
                // This default branch also handles any unlisted kind, so a target other than
                // MyFragment fails on this cast.
                val fragment = target as MyFragment
                fragment.startActivity(Intent(fragment.activity, SettingActivity::class.java))
            }
        }
    }
}
