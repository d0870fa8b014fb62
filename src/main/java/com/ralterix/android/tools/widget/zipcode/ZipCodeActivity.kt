/*
 * This screen checks a typed postal code, looks it up through the API and shows the first match's
 * code and address, with a button to copy the address. Callers open it through startActivity,
 * which packs the options into intent extras. resultHorizontal is read back from those extras and
 * picks the separator used in the address. initView wires every handler. Each query hides the old
 * result first and shows the result area again only for a 200 response with a non-empty list.
 */
package com.ralterix.android.tools.widget.zipcode

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible

import com.allen.library.shape.ShapeTextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R

import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZipCodeActivity : BaseLibActivity<BaseViewModel<*>>() {


    companion object {
        private const val AD_TYPE = "ad_type"
        private const val KEY_RESULT_HORIZONTAL = "result_horizontal"
        /**
         * layoutResID is added only when non-null, so otherwise the intent carries no such extra.
         * adType, darkID and resultHorizontal are always written.
         */
        fun startActivity(
            context: Context,
            @LayoutRes layoutResID: Int? = null,
            adType: Int = 0,
            darkID: Boolean = true,
            resultHorizontal: Boolean = true
        ) {
            Intent(context, ZipCodeActivity::class.java).apply {
                layoutResID?.run { putExtra("layoutResID", this) }
                putExtra(AD_TYPE, adType)
                putExtra("darkID", darkID)
                putExtra(KEY_RESULT_HORIZONTAL, resultHorizontal)
            }.also { context.startActivity(it) }
        }
    }

    /**
     * If the extra is missing, this defaults to true, giving the single-line address layout.
     */
    private val resultHorizontal by lazy {
        intent.getBooleanExtra(KEY_RESULT_HORIZONTAL, true)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_zip_code

    @Suppress("UNCHECKED_CAST")
    override fun getViewModel(): Class<BaseViewModel<*>> =
        BaseViewModel::class.java as Class<BaseViewModel<*>>

    override fun initDataObserver() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The status bar font colour follows darkFront.
        ImmersionBar.with(this)
            .statusBarDarkFont(darkFront)
            .init()
        val mustBackAny = findViewById<View>(R.id.must_back_any)
        val mustZipContentEt = findViewById<EditText>(R.id.must_zip_content_et)
        val mustZipQueryAny = findViewById<View>(R.id.must_zip_query_any)
        val mustZipResultAny = findViewById<View>(R.id.must_zip_result_any)
        val mustZipCodeTv = findViewById<TextView>(R.id.must_zip_code_tv)
        val mustZipAddressTv = findViewById<TextView>(R.id.must_zip_address_tv)
        val mustZipCopyAny = findViewById<ShapeTextView>(R.id.must_zip_copy_any)

        mustBackAny?.clickDelay {
            finish()
        }

        // The result area starts hidden, so it appears only after a successful lookup.
        if (mustZipResultAny?.isVisible == true) {
            mustZipResultAny.isVisible = false
        }

        mustZipQueryAny?.clickDelay(500) {
            // The code must have six digits with a non-zero first digit. For example, "100000"
            // passes, while "012345" and "10000" fail with the toast below.
            val p = Pattern.compile("^[1-9]\\d{5}\$")
            val m = p.matcher(mustZipContentEt?.text.toString())
            if (!m.matches()) {
                showToast("请输入正确的邮政编码")
                return@clickDelay
            }
            // Hides the previous result before each new request, so a stale answer is never shown
            // beside a new query.
            mustZipResultAny?.isVisible = false
            launch(Dispatchers.IO) {
                // Any exception thrown by the request is caught here and routed to onFailure, so a
                // network error cannot crash the screen.
                runCatching {
                    getApiLib().postCodeQuery(hashMapOf<String, String>().apply {
                        put("postcode", mustZipContentEt?.text.toString())
                    })
                }.onFailure {
                    showToast("未查询到该邮政编码")
                }.onSuccess {
                    if (it.code == 200) {
                        // Views are changed only after switching from the IO dispatcher to Main.
                        withContext(Dispatchers.Main) {
                            // Only the first entry of the returned list is displayed.
                            val list = it.data.list
                            if (!list.isNullOrEmpty()) {
                                mustZipResultAny?.visibility = View.VISIBLE
                                mustZipCodeTv?.text = list[0].postNumber
                                // With province A, city B, district C and address D, this shows
                                // "A\tB\tC\tD" on one line. The else branch shows the four parts
                                // on four lines.
                                if (resultHorizontal) {
                                    mustZipAddressTv?.text =
                                        list[0].province + "\t" + list[0].city + "\t" + list[0].district + "\t" + list[0].address
                                } else {
                                    mustZipAddressTv?.text =
                                        list[0].province + "\n" + list[0].city + "\n" + list[0].district + "\n" + list[0].address
                                }
                            } else {
                                showToast("未查询到该邮政编码")
                            }
                        }
                    } else {
                        // A non-200 code shows the message sent by the server, and the result area
                        // stays hidden.
                        showToast(it.msg)
                    }
                }
            }
        }

        mustZipCopyAny?.clickDelay(500) {
            // Copies the address text, not the postal code.
            val cmb: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(
                ClipData.newPlainText(
                    "Label",
                    mustZipAddressTv?.text.toString()
                )
            )
            showToast("复制成功")
        }

    }
}
