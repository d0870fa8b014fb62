/*
 * Builds and shows the app's modal dialogs: a terms and privacy consent prompt, a two-button close
 * prompt, reward and sign-in popups with an ad area, an exchange prompt, and a permission tip.
 * Most methods pick their layout by matching activity.packageName against AppDialogStyle entries,
 * then inflate it and wire its buttons to dismiss the dialog and run the caller's callbacks. Most
 * dialogs turn off both back-key and outside-touch cancelling, so their buttons are the only way
 * to close them. Dialogs are shown only while the activity is not finishing. The reward, sign-in
 * and exchange dialogs cast the activity to BaseActivity to fill the ad container.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import anim.ViewAnimHelper
import app.activity.UserManager
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.view.SmoothCheckBox
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.base.view.weight.RunHalfViewGroup
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.ralterix.android.tools.redenvelope.DialogSizeOnShowListener
import com.ralterix.android.tools.redenvelope.RewardDialogOnShowListener
import com.ralterix.android.tools.redenvelope.RewardDialogSizeOnShowListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rules.ClockInRules
import screen.getScreenWidth
import style.AppDialogStyle
import toast.ToastUtil
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Holds no fields of its own. Every call creates a fresh Dialog, and all per-dialog state lives in
 * locals captured by its listeners.
 */
object DialogHelper2 {
    /**
     * Shows the consent dialog in one of two forms. When the channel is "003" and xmdy is true,
     * the layout and link colour come from the package maps below, and Allow is refused until the
     * agreement icon has been toggled on. Otherwise the layout comes from
     * AppDialogStyle.agreementRes, and Allow (or the checkbox, if present) accepts at once.
     * Accepting records the event, stores the flag in preferences, dismisses the dialog and then
     * calls onOK.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun showAgreementDialog(
        activity: Activity,
        showExitTip1: Boolean,
        xmdy: Boolean,
        onOK: () -> Unit,
        onExit: (Int) -> Unit
    ) {
        // The business-ID polling loops below are launched in this scope, not in one owned by the
        // activity or the dialog.
        val scope = GlobalScope
        // Only this branch returns early. showAgreementDialogDefault always passes xmdy = false,
        // so calls made through it always reach the AppDialogStyle form further down.
        if (AppConfig.channel == "003" && xmdy) {
            // 按包名选择协议弹窗布局
            val layoutMap = mapOf(
                "com.jallenia.walker" to R.layout.dialog_yinsi_new_app_v2,
                "com.qdyzm.peoplewalk" to R.layout.dialog_yinsi_new_app_v2,
                "com.csxx.walker" to R.layout.dialog_yinsi_new_renren_v2,
                "com.csxm.firewalk" to R.layout.dialog_yinsi_new_firewalk_v2,
                "com.csxh.health" to R.layout.dialog_yinsi_new_health_v2,
                "com.csxa.show" to R.layout.dialog_yinsi_new_show_v2,
                "com.speed.walker" to R.layout.dialog_yinsi_new_speed_v2,
                "com.day.walker" to R.layout.dialog_yinsi_new_daily_v2,
                "com.cscc.expert" to R.layout.dialog_yinsi_new_expert_v2,
                "com.csch.morewalk" to R.layout.dialog_yinsi_new_flashearn_v2,
                "com.treasure.walker" to R.layout.dialog_yinsi_new_treasure_v2,
                "com.csxx.step" to R.layout.dialog_yinsi_new_stepmore_v2,
                "com.cssg.flashearn" to R.layout.dialog_yinsi_new_flashearn_v2,
                "com.cscm.union" to R.layout.dialog_yinsi_new_union_v2,
                "com.whsp.walk" to R.layout.dialog_yinsi_new_union_v2,
                "com.cssf.walkprofit" to R.layout.dialog_yinsi_new_walkprofit_v2,
                "com.csszy.walk" to R.layout.dialog_yinsi_new_walkprofit_v2,
                "com.csch.moneywalk" to R.layout.dialog_yinsi_new_moneywalk_v2,
                "com.whcr.walkprofit" to R.layout.dialog_yinsi_new_moneywalk_v2,
                "com.whctjy.walk" to R.layout.dialog_yinsi_new_health_v2,
                "com.whxm.peoplewalk" to R.layout.dialog_yinsi_new_treasure_v2,
                "com.whcy.everydaywalk" to R.layout.dialog_yinsi_new_health_v2
            ).withDefault { R.layout.dialog_yinsi_new_happy_v2 }


            // Link colours for the two clickable spans, keyed the same way as layoutMap.
            // withDefault only takes effect through getValue, which is how both spans read it, so
            // an unlisted package gets ffff1313.
            val colorMap = mapOf(
                "com.jallenia.walker" to R.color.ff00c67e,
                "com.qdyzm.peoplewalk" to R.color.ff00c67e,
                "com.csxx.walker" to R.color.ff00c67e,
                "com.csxm.firewalk" to R.color.color_4646FD,
                "com.csxh.health" to R.color.ff7f1b,
                "com.csxa.show" to R.color.ff7f1b,
                "com.speed.walker" to R.color.FF5463,
                "com.day.walker" to R.color.color_0245ff,
                "com.cscc.expert" to R.color.color_1984FF,
                "com.csch.morewalk" to R.color.color_3073ff,
                "com.treasure.walker" to R.color.color_ff0500,
                "com.csxx.step" to R.color.color_ff0500,
                "com.cssg.flashearn" to R.color.color_2ccb95,
                "com.cscm.union" to R.color.color_ff6e00,
                "com.whsp.walk" to R.color.color_ff6e00,
                "com.cssf.walkprofit" to R.color.color_0245ff,
                "com.csszy.walk" to R.color.color_0245ff,
                "com.csch.moneywalk" to R.color.color_ff4234,
                "com.whcr.walkprofit" to R.color.color_ff4234,
                "com.whctjy.walk" to R.color.ff7f1b,
                "com.whxm.peoplewalk" to R.color.color_ff0500,
                "com.whcy.everydaywalk" to R.color.ff7f1b
            ).withDefault { R.color.ffff1313 }
            // getValue applies the withDefault fallback. For example, a package missing from
            // layoutMap inflates dialog_yinsi_new_happy_v2, whereas layoutMap[pkg] would return
            // null.
            val layoutResId = layoutMap.getValue(activity.packageName)

            val dialog = Dialog(activity, R.style.NewADDialogStyle)
            // Inflated with a null parent, so the view has no container until setContentView
            // attaches it to the dialog.
            val view = LayoutInflater.from(activity).inflate(layoutResId, null)
            val tvXieyi = view.findViewById<TextView>(R.id.tv_xieyi)
            val tvNotAllow = view.findViewById<TextView>(R.id.tv_not_allow)
            val tvAllow = view.findViewById<TextView>(R.id.tv_allow)
            val ivAgreement = view.findViewById<ImageView>(R.id.iv_agreement)
            val tvBuss = view.findViewById<TextView>(R.id.tv_business_title)
            val tvTips = view.findViewById<TextView>(R.id.tvTips)
            val tvTips2 = view.findViewById<TextView>(R.id.tvTips2)
            val smoothCheckBox = view.findViewById<SmoothCheckBox>(R.id.check_box)
            val tvTitle = view.findViewById<TextView>(R.id.title)
            val content = view.findViewById<TextView>(R.id.tv_content)
            val titleText = activity.getString(R.string.agreement_dialog_title_app)
            // The app name is substituted into the title resource with String.format.
            tvTitle.text = String.format(titleText, activity.getString(R.string.app_name))

            // The Ref.ObjectRef holder lets the coroutine below reassign the ID in place, and lets
            // each UI-thread Runnable read the latest value.
            val businessId = Ref.ObjectRef<String>()
            businessId.element = AdConfigCache.businessId
            // A non-empty cached ID sets the greeting "Dear user (ID):" once. An empty one starts
            // the polling loop instead.
            if (businessId.element != "") {
                tvBuss.text = "亲爱的用户" + "(" + businessId.element + ")" + "："
            } else {
                scope.launch {
                    var retryCount = 0
                    // Reads the cache at most 10 times, one second apart (about 10 s in all), and
                    // stops as soon as a non-empty ID appears. The label is rewritten on every
                    // pass, including passes where the ID is still empty.
                    while (businessId.element == "" && retryCount < 10) {
                        businessId.element = AdConfigCache.businessId
                        // View updates must run on the main thread, but a GlobalScope.launch with
                        // no dispatcher runs on a background dispatcher thread.
                        activity.runOnUiThread(Runnable {
                            tvBuss.text = "亲爱的用户" + "(" + businessId.element + ")" + "："
                        })
                        if (businessId.element == "") {
                            retryCount++
                            delay(1000)
                        } else {
                            break
                        }
                    }
                }
            }

            // Consent state is local to this dialog and starts false each time it is built, so the
            // user must toggle the icon on every showing.
            var ischeck = false
            // Each tap flips the flag and swaps the icon to match, so a second tap unchecks it
            // again.
            ivAgreement.setOnClickListener {
                ischeck = !ischeck
                if (ischeck) {
                    ivAgreement.setImageResource(R.mipmap.agree_check_box_icon_checked)
                } else {
                    ivAgreement.setImageResource(R.mipmap.agree_check_box_icon_unchecked)
                }
            }

            tvAllow.setClickDelay(2000L) {
                // Without the toggle, the tap only shows a toast asking the user to tick and agree
                // to the terms and privacy policy, and the dialog stays open.
                if (!ischeck) {
                    ToastUtil.showToast("请勾选并同意《服务条款》和《隐私政策》")
                    return@setClickDelay
                }
                //记录同意协议的点击
                recordAppEvent("is_accept_agreement", true)
                // The preference file and the key are both "policy:agree". The value "agree" is
                // written with apply, which commits asynchronously, before the dialog is dismissed
                // and onOK runs.
                activity.getSharedPreferences("policy:agree", Context.MODE_PRIVATE)
                    .edit().putString("policy:agree", "agree").apply()
                dialog.dismiss()
                onOK()
            }

            // In this sentence, 《服务条款》 occupies characters 5 to 10 and 《隐私政策》 occupies 12 to 17.
            // That is why the spans use the end-exclusive ranges 5..11 and 12..18, and any wording
            // change means recomputing them.
            val ponitSpan: CharSequence = SpannableStringBuilder("勾选并同意《服务条款》和《隐私政策》")
            (ponitSpan as SpannableStringBuilder).setSpan(
                object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        // Opens the terms page in WebViewActivity through its "url" extra. The
                        // consent dialog is not dismissed and stays underneath.
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("url", AgreementUrls.termsUrl())
                        activity.startActivity(intent)

                    }

                    // Replaces the default link look: no underline, and the package colour from
                    // colorMap instead of the theme's link colour.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = activity.resources.getColor(colorMap.getValue(activity.packageName))
                    }
                }, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The second span covers the privacy policy and is styled the same way as the terms
            // span.
            ponitSpan.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("url", AgreementUrls.privacyUrl())
                        activity.startActivity(intent)

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = activity.resources.getColor(colorMap.getValue(activity.packageName))
                    }
                }, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
            // would render but not respond. The transparent highlight hides the pressed-state
            // background.
            tvXieyi.movementMethod = LinkMovementMethod.getInstance()
            tvXieyi.highlightColor = Color.TRANSPARENT
            tvXieyi.setText(ponitSpan)


            // Declining in this form always reports 0 to onExit, whatever showExitTip1 is.
            tvNotAllow.setClickDelay(2000L) {
                dialog.dismiss()
                onExit(0)
            }
            dialog.setContentView(view)
            dialog.setOnShowListener(RewardDialogSizeOnShowListener(dialog, 2))
            dialog.setCanceledOnTouchOutside(false)
            // Back-key and outside-touch cancelling are both off, so the dialog closes only
            // through Allow or Not allow.
            dialog.setCancelable(false)
            // If the activity is finishing, the dialog is never shown and neither callback fires.
            if (!activity.isFinishing) {
                dialog.show()
            }
            return
        }

        // Link colours for the second form. Lookups fall back to the "default" entry, and some
        // packages listed in colorMap above have no entry here, so in this form they get ffff1313.
        val linkColorMap = mapOf(
            "default" to R.color.ffff1313,
            "com.jallenia.walker" to R.color.ff00c67e,
            "com.csxx.walker" to R.color.ff00c67e,
            "com.csxm.firewalk" to R.color.color_4646FD,
            "com.csxh.health" to R.color.ff7f1b,
            "com.csxa.show" to R.color.ff7f1b,
            "com.speed.walker" to R.color.FF5463,
            "com.day.walker" to R.color.color_0245ff,
            "com.cscc.expert" to R.color.color_1984FF,
            "com.csch.morewalk" to R.color.color_3073ff,
            "com.treasure.walker" to R.color.color_ff0500,
            "com.csxx.step" to R.color.color_ff0500,
            "com.cssg.flashearn" to R.color.color_2ccb95,
            "com.cscm.union" to R.color.color_ff6e00,
            "com.whsp.walk" to R.color.color_ff6e00,
            "com.csch.moneywalk" to R.color.color_ff4234,
            "com.whcr.walkprofit" to R.color.color_ff4234,
            "com.whctjy.walk" to R.color.ff7f1b,
            "com.whxm.peoplewalk" to R.color.color_ff0500,
            "com.whcy.everydaywalk" to R.color.ff7f1b,
        )
        // 根据包名获取链接颜色和布局 ID，找不到布局时为 0
        val activityPackageName = activity.getPackageName()
        // The !! cannot throw, because "default" is always present in the map.
        val linkColorResId = (linkColorMap[activityPackageName] ?: linkColorMap["default"])!!
        // Takes the layout from the first AppDialogStyle entry whose pkgName equals the package
        // name. If no entry matches, the id is 0.
        val layoutResId =
            AppDialogStyle.entries.firstOrNull { it.pkgName == activityPackageName }?.agreementRes ?: 0
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(layoutResId, null)
        val tvXieyi = view.findViewById<TextView>(R.id.tv_xieyi)
        val tvNotAllow = view.findViewById<TextView>(R.id.tv_not_allow)
        val tvAllow = view.findViewById<View>(R.id.tv_allow)
        val tvBuss = view.findViewById<TextView>(R.id.tv_business_title)
        val tvTips = view.findViewById<TextView>(R.id.tvTips)
        val tvTips2 = view.findViewById<TextView>(R.id.tvTips2)
        val smoothCheckBox = view.findViewById<SmoothCheckBox>(R.id.check_box)
        val tvTitle = view.findViewById<TextView>(R.id.title)
        val content = view.findViewById<TextView>(R.id.tv_content)
        val btnAgree = view.findViewById<View>(R.id.btn_agree)
        val info = activity.getString(R.string.agreement_dialog_title_app)
        tvTitle.text = String.format(info, activity.getString(R.string.app_name))

        val businessId = Ref.ObjectRef<String>()
        businessId.element = AdConfigCache.businessId
        // Same greeting logic as in the first form.
        if (businessId.element!!.isNotEmpty()) {
            tvBuss.text = "亲爱的用户" + "(" + businessId.element + ")" + "："
        } else {
            scope.launch {
                var retryCount = 0
                // Same polling as in the first form: up to 10 reads, one second apart, ending
                // early once an ID appears.
                while (businessId.element == "" && retryCount < 10) {
                    businessId.element = AdConfigCache.businessId
                    activity.runOnUiThread(Runnable {
                        tvBuss.text = "亲爱的用户" + "(" + businessId.element + ")" + "："
                    })
                    if (businessId.element == "") {
                        retryCount++
                        delay(1000)
                    } else {
                        break
                    }
                }
            }
        }

        // When the exit tip is off, the decline button reads "Exit" (退出). Otherwise the layout's
        // own text is kept.
        if (!showExitTip1) {
            tvNotAllow.text = "退出"
        }
        // No consent toggle is needed in this form; tapping Allow accepts straight away.
        tvAllow.setClickDelay(2000L) {
            //记录同意协议的点击
            recordAppEvent("is_accept_agreement", true)
            activity.getSharedPreferences("policy:agree", Context.MODE_PRIVATE)
                .edit().putString("policy:agree", "agree").apply()
            dialog.dismiss()
            onOK()
        }

        // ?.let skips layouts that have no check_box. When one is present, its click is forwarded
        // to tvAllow through performClick, so it follows the same accept path.
        smoothCheckBox?.let {
            it.setClickDelay(2000L) {
                tvAllow.performClick()
            }
        }

        // 《服务条款》 spans characters 22 to 27 of this 35-character sentence and 《隐私政策》 spans 29 to
        // 34. That gives the end-exclusive ranges 22..28 and 29..35 used below.
        val ponitSpan: CharSequence =
            SpannableStringBuilder("您点击“同意”，即表示已充分阅读并理解我们的《服务条款》和《隐私政策》")
        (ponitSpan as SpannableStringBuilder).setSpan(
            object : ClickableSpan() {
                override fun onClick(p0: View) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", AgreementUrls.termsUrl())
                    activity.startActivity(intent)

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    // Uses the colour resolved once from linkColorMap, rather than looking it up
                    // again on each draw.
                    ds.color = activity.resources.getColor(linkColorResId)
                }
            }, 22, 28, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ponitSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra("url", AgreementUrls.privacyUrl())
                    activity.startActivity(intent)

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = activity.resources.getColor(linkColorResId)
                }
            }, 29, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvXieyi.movementMethod = LinkMovementMethod.getInstance()
        tvXieyi.highlightColor = Color.TRANSPARENT
        tvXieyi.setText(ponitSpan)


        // onExit receives 1 when showExitTip1 is true and 0 otherwise. This is the same flag that
        // decided the decline button's text above.
        tvNotAllow.setClickDelay(2000L) {
            dialog.dismiss()
            if (showExitTip1) {
                onExit(1)
            } else {
                onExit(0)
            }
        }

        dialog.setContentView(view)
        dialog.setOnShowListener(RewardDialogOnShowListener(dialog, 2))
        dialog.setCanceledOnTouchOutside(false)
        // As in the first form, only the two buttons can close the dialog.
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }

    }

    /**
     * 显示隐私协议弹窗
     * @param activity 依附的Activity
     * @param onOK 同意回调
     * @param onExit 退出回调，显示退出提示时传 1，否则传 0
     * @param style 位 2 表示是否显示退出提示
     **/
    fun showAgreementDialogDefault(
        activity: Activity,
        onOK: () -> Unit,
        onExit: (Int) -> Unit,
        style: Int = 0
    ) {

        // Only bit 2 of style is read, because Kotlin's infix and binds tighter than !=. For
        // example, style = 3 gives 3 and 2 = 2, so the exit tip is on; style = 1 gives 0, so it is
        // off.
        showAgreementDialog(
            activity,
            showExitTip1 = style and 2 != 0,
            xmdy = false,
            onOK = onOK,
            onExit = onExit
        )

    }

    /**
     * Two-button prompt built on the AppDialogStyle invitationRes layout. Each button dismisses
     * the dialog first and then runs its own callback, and neither back nor outside touch closes
     * it.
     */
    fun showCloseDialog(
        activity: Activity,
        onClickAllow: () -> Unit,
        onClickClose: () -> Unit
    ) {
        val layoutResId =
            AppDialogStyle.entries.firstOrNull { it.pkgName == activity.packageName }?.invitationRes ?: 0
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(layoutResId, null)
        val allow = view.findViewById<TextView>(R.id.tv_allow)
        val close = view.findViewById<TextView>(R.id.tv_close)

        allow.setClickDelay(2000L) {
            dialog.dismiss()
            onClickAllow()
        }
        close.setClickDelay(2000L) {
            dialog.dismiss()
            onClickClose()
        }
        dialog.setContentView(view)
        dialog.setOnShowListener(DialogSizeOnShowListener(dialog, 1))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * 显示奖励弹窗
     * @param activity 依附的Activity
     * @param isDouble 是否双倍奖励
     * @param point 奖励金币数量
     * @param startPoint 当前金币数量
     * @param money 金额
     * @param piece 获得的手机碎片数量，大于 0 时显示碎片奖励
     * @param onOK 领取回调
     * @param onCancel 取消领取回调
     **/
    fun showRewardDialog(
        activity: Activity,
        isDouble: Boolean,
        point: Int,
        startPoint: Int,
        money: Float,
        piece: Int = 0,
        onOK: (Int) -> Unit = {},
        onCancel: () -> Unit = {},
        isAdMemberOpen: Boolean = false //为 true 时不替换礼物图标
    ) {
        // When ClockInRules says to skip, nothing is built and onCancel runs at once, so the
        // caller sees the same result as a user cancel.
        if (ClockInRules.shouldSkipDialog(activity)) {
            onCancel()
            return
        }
        val layoutResId =
            AppDialogStyle.entries.firstOrNull { it.pkgName == activity.packageName }?.rewardRes ?: 0
        val dialog = Dialog(activity, R.style.ADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(layoutResId, null)
        val ivGift = view.findViewById<ImageView>(R.id.iv_gift)
        val ivX2 = view.findViewById<ImageView>(R.id.iv_x2)
        val tvGiftDes = view.findViewById<TextView>(R.id.tv_gift_des)
        val flButton = view.findViewById<View>(R.id.fl_button)
        val tvButton = view.findViewById<TextView>(R.id.tv_button)
        val tvMyGold = view.findViewById<TextView>(R.id.tv_my_gold)
        val tvNotice = view.findViewById<TextView>(R.id.tv_countdownNum)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val flAdContent = view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)
        val ivVideo = view.findViewById<ImageView>(R.id.iv_video_solid)
        ViewAnimHelper.startLightAnim(view.findViewById(R.id.iv_light))
        //倒计时任务，每秒执行一次
        val countdown = Ref.IntRef()
        // A mutable counter shared with CountdownTask. IntRef lets the task change the value in
        // place rather than working on a copy.
        countdown.element = 4
        val timer = Timer()
        // The same task and timer are also handed to the close and button listeners below, so all
        // three refer to one running countdown.
        val examTimerTask = CountdownTask(
            activity,
            countdown,
            tvNotice,
            isDouble,
            flButton,
            ivClose,
            timer,
        )
        // The first run is immediate (delay 0), then it repeats every 1000 ms on the Timer's own
        // background thread.
        timer.schedule(examTimerTask, 0, 1000)
        ivClose.setClickDelay(
            2000L, listener = TimerCancelListener(
                examTimerTask, timer, dialog, activity, onCancel
            )
        )

        // A positive piece count switches the prize from gold coins to phone fragments. For
        // example, piece = 2 shows the fragment image and the text "2 phone fragments", and point
        // is not shown.
        if (piece > 0) {
            // With isAdMemberOpen true, the layout's own gift image is kept; only the text is
            // replaced.
            if (!isAdMemberOpen) ivGift.setImageResource(
                AppDialogStyle.entries.firstOrNull { it.pkgName == activity.packageName }?.suipianPrizeRes ?: 0)
            // Html.fromHtml renders the count in #FFED54 through the font tag.
            tvGiftDes.text =
                Html.fromHtml("恭喜获得<font color='#FFED54'>${piece}</font>手机碎片")
        } else {
            if (!isAdMemberOpen) ivGift.setImageResource(
                AppDialogStyle.entries.firstOrNull { it.pkgName == activity.packageName }?.goldPrizeRes ?: 0)
            tvGiftDes.text =
                Html.fromHtml("恭喜获得<font color='#FFED54'>${point}</font>金币")
        }

        // onOK is wrapped so that it always receives point, even when piece > 0 and fragments were
        // shown.
        flButton.setClickDelay(2000L, listener = TimerStopListener(
            examTimerTask, timer, activity, isDouble, flButton, tvNotice, ivClose, { onOK(point) }, dialog,
            onCancel
        )
        )
        //是否双倍
        if (isDouble) {
            // The double-reward case labels the button "Double reward", animates it, shows the x2
            // badge and uses the package's reward button background.
            tvButton.text = "奖励翻倍"
            ViewAnimHelper.startButtonAnim(flButton)
            ivX2.visibility = View.VISIBLE
            flButton.setBackgroundResource(
                AppDialogStyle.entries.firstOrNull { it.pkgName == activity.packageName }?.rewardButtonRes ?: 0)
        } else {
            // The single-reward case greys out the button, labels it "Happily accept" and removes
            // its compound drawable.
            flButton.setBackgroundResource(R.drawable.bg_round_gray_20)
            // This is set after the click listener above is attached, so this assignment decides
            // the final clickable state.
            flButton.isClickable = false
            tvButton.text = "开心收下"
            tvButton.setCompoundDrawables(null, null, null, null)
            ivX2.visibility = View.GONE
        }
        // Shows the current balance and its cash value. For example, startPoint 12000 and money
        // 1.2 give "12000≈1.2元".
        tvMyGold.text = "${startPoint}≈${money}元"
        // Initial countdown text. The same TextView was handed to CountdownTask above.
        tvNotice.text = "3"
        (activity as BaseActivity<*, *>).loadAdContent(flAdContent)
        // The ad call just above casts the activity to BaseActivity, so any other Activity type
        // throws ClassCastException there. The dismiss and show listeners are attached before
        // show().
        dialog.setOnDismissListener(KindDismissListener(flButton, 0))
        dialog.setContentView(view)
        dialog.setOnShowListener(KindShowListener(dialog, 0))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * 显示签到弹窗
     * @param activity 依附的Activity 必须是FragmentActivity
     * @param cornDay 已签到天数
     * @param cornGold 获得的金币数
     * @param onOK 按钮回调
     * @param onClickAllow 关闭回调
     */
    @SuppressLint("SetTextI18n")
    fun showSignDialog(
        activity: FragmentActivity,
        cornDay: Int,
        cornGold: Int,
        onOK: (Dialog) -> Unit,
        onClickAllow: () -> Unit
    ) {
        // Skipping reports through onClickAllow, the same callback the close icon uses.
        if (ClockInRules.shouldSkipDialog(activity)) {
            onClickAllow()
            return
        }
        val layoutResId =
            AppDialogStyle.entries.firstOrNull { it.pkgName == activity.packageName }?.signRes ?: 0
        val dialog = Dialog(activity, R.style.ADDialogStyle)
        val view = LayoutInflater.from(activity).inflate(layoutResId, null)
        val tvDes = view.findViewById<TextView>(R.id.tv_sign_des)
        val tvNotice = view.findViewById<TextView>(R.id.tv_sign_notice)
        val tvTips = view.findViewById<TextView>(R.id.tv_sign_tip)
        val btLeft = view.findViewById<View>(R.id.fl_top_button)
        val btRight = view.findViewById<View>(R.id.fl_bottom_button)
        val tvMoney = view.findViewById<TextView>(R.id.tv_money)
        val ivClose = view.findViewById<View>(R.id.iv_close)
        val flAdContent = view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)
        ViewAnimHelper.startLightAnim(view.findViewById(R.id.iv_light))
        // Posted on the inflated view, this makes the close icon visible 3 s after the dialog is
        // built.
        view.postDelayed({
            ivClose.visibility = View.VISIBLE
        }, 3000)
        // The counts are shown in #FFED54. For example, cornDay 3 and cornGold 50 read as signed
        // in 3 days and received 50 gold coins.
        tvDes.text =
            Html.fromHtml("已签到<font color='#FFED54'>${cornDay}</font>天，获得<font color='#FFED54'>${cornGold}</font>金币")
        tvNotice.text =
            Html.fromHtml("连续签到7天领<font color='#FFED54'>最高88元现金红包</font>")
        tvTips.visibility = View.VISIBLE
        // The balance is read from UserManager while the dialog is being built, and nothing here
        // refreshes it while the dialog is open.
        tvMoney.text =
            "${UserManager.getUserInfo(activity).point} ≈${UserManager.getUserInfo(activity).money}元"
        ViewAnimHelper.startButtonAnim(btLeft)
        // The left button dismisses before onOK. The right button below calls onOK while the dialog
        // is still showing.
        btLeft.setClickDelay(2000L) {
            dialog.dismiss()
            onOK(dialog)
        }
        btRight.setClickDelay(2000L, listener = {
            onOK(dialog)
            dialog.dismiss()
        })
        // Closing dismisses the dialog and runs onClickAllow only; onOK is not called on this
        // path.
        ivClose.setClickDelay(2000L, listener = {
            dialog.dismiss()
            onClickAllow()
        })
        (activity as BaseActivity<*, *>).loadAdContent(flAdContent)
        // The dismiss listener receives btLeft, the button animated above.
        dialog.setOnDismissListener(KindDismissListener(btLeft, 1))
        dialog.setContentView(view)
        dialog.setOnShowListener(KindShowListener(dialog, 1))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }


    /**
     * 兑换激励弹窗
     * @param activity 依附的Activity
     * @param point 参与计算奖励的金币数
     * @param type 弹窗标题
     * @param onClick 看视频按钮点击回调
     **/
    @SuppressLint("SetTextI18n")
    fun showExchangeDialog(
        activity: FragmentActivity,
        point: Int,
        type: String,
        onClick: (Dialog) -> Unit
    ) {
        // A no-op cancel action shared by the close icon and the cancel text.
        val onCancel: () -> Unit = {}
        // The reward offered on the button. RewardCalculator receives the current balance,
        // startDoublePoint and the point argument, and its result is converted with toInt before
        // display.
        val nextReward =
            RewardCalculator.calculate(
                UserManager.getUserInfo(activity).point,
                startPoint = UserManager.getUserInfo(activity).startDoublePoint,
                point = point
            ).toInt()
        val dialog = Dialog(activity, R.style.ADDialogStyle)
        val layoutResId =
            AppDialogStyle.entries.firstOrNull { it.pkgName == activity.packageName }?.exchangeRes ?: 0
        val view = LayoutInflater.from(activity).inflate(layoutResId, null)
        val tvSee = view.findViewById<TextView>(R.id.tv_button)
        val tvMyGold = view.findViewById<TextView>(R.id.tv_my_gold)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val flAdContent = view.findViewById<RunHalfViewGroup>(R.id.fl_ad_content)
        val tips = view.findViewById<TextView>(R.id.tv_tips)
        // findViewById returns null for layouts without tv_tips, so the text is only set when the
        // view exists.
        tips?.text = "需要完整观看视频才能继续兑换"
        // For example, nextReward 300 makes the button read "watch video to get 300 gold coins".
        tvSee.text = "看视频领取" + nextReward + "金币"
        tvTitle.text = type
        tvMyGold.text =
            "${UserManager.getUserInfo(activity).point}≈${UserManager.getUserInfo(activity).money}元"
        (activity as BaseActivity<*, *>).loadAdContent(flAdContent)
        ViewAnimHelper.startButtonAnim(tvSee)
        ivClose.setClickDelay(2000L, listener = DismissAndRunAction(onCancel, dialog))
        tvCancel.setClickDelay(2000L, listener = MultiActionFunction(0, dialog, onCancel))
        // This button is the only path to onClick, which receives the dialog.
        tvSee.setClickDelay(2000L, listener = MultiActionFunction(dialog, onClick))
        // An OnDismissListener runs on every dismissal, whichever button or cancel caused it.
        dialog.setOnDismissListener(ButtonDismissListener(tvSee))
        dialog.setContentView(view)
        dialog.setOnShowListener(RewardDialogSizeOnShowListener(dialog, 1))
        // Only outside-touch cancelling is turned off. The back key can still cancel this dialog,
        // which bypasses the button listeners but still fires the dismiss listener.
        dialog.setCanceledOnTouchOutside(false)
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    // 显示权限提示弹窗
    fun showPermissionTipsDialog(activity: FragmentActivity): Dialog {
        // Uses the default dialog theme and a fixed layout, unlike the other methods.
        val dialog = Dialog(activity)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_request_recognition_permission_tips, null)
        // A transparent window background and zero dim leave only the tip card visible, with the
        // screen behind it undimmed.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    activity, R.color.transparent
                )
            )
        )
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(view)
        // This dialog can be closed by an outside touch or the back key.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        // The window attributes are adjusted after show(). Gravity TOP pins the dialog to the top,
        // the width becomes getScreenWidth() minus 60 (1080 gives 1020), and an animation style is
        // set. Reassigning the attributes applies these changes.
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.TOP
        layoutParams?.width = getScreenWidth() - 60
        layoutParams?.windowAnimations = R.style.MyDialogAnimationCenter;//添加动画
        dialog.window?.attributes = layoutParams
        // The dialog is returned so the caller keeps the handle needed to dismiss it, since the
        // tip layout has no button wired here.
        return dialog
    }


}
