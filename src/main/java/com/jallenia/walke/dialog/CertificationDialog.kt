/*
 * Shows one of two layouts on top of QQClearDialog, chosen by the layout id given to the
 * constructor. The certification form reads the suppliers when bound and pre-fills its fields from
 * a failed withdraw log. On submit it validates the input, then sends either WithdrawEditRequest,
 * when a withdraw id is known, or WithdrawOneRequest on an IO coroutine. Success hides the error
 * line and dismisses; failure shows the message both in a toast and in the error line. The success
 * layout only closes. The suppliers must be assigned before the view is created, since bindContent
 * and submit read them.
 */
package com.jallenia.walke.dialog

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.setClickDelay
import app.withdraw.WithdrawClickListener
import app.withdraw.WithdrawEditRequest
import app.withdraw.WithdrawOneRequest
import com.jallenia.base.data.bean.WithdrawLogBean
import com.csxh.health.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import spans.SpanUtils
import spans.SpanUtils.appendSpan
import util.ToastUtil

class CertificationDialog : QQClearDialog {
    /**
     * Null when the no-argument constructor is used, which makes bindContent return at once.
     */
    private var hostActivity: AppCompatActivity ?= null
    /**
     * Holds the same id as QQClearDialog's private layoutId; -1 matches neither branch of
     * bindContent.
     */
    private val layoutId2: Int
    var withdrawLogSupplier: (() -> WithdrawLogBean?)? = null
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Invoked when the form is bound and again on submit, so each read sees the value current at
     * that moment.
     */
    var modeSupplier: (() -> Int?)? = null
    var labelSupplier: (() -> String?)? = null
    var amountSupplier: (() -> String?)? = null
    /**
     * Empty means a first application; a non-empty value switches submit to WithdrawEditRequest.
     */
    private var withdrawId: String = ""



    /**
     * QQClearDialog gets layoutId -1 here, so it inflates no layout of its own.
     */
    constructor() {
        hostActivity = null
        layoutId2 = -1
    }
    constructor(mActivity: AppCompatActivity,layoutId: Int) : super(layoutId) {
        hostActivity = mActivity
        layoutId2 = layoutId
    }
    override fun bindContent(viewLayout: View) {
        if (hostActivity == null) return
        when (layoutId2) {
            R.layout.dialog_certification_layout -> {
                val titleTv = viewLayout.findViewById<TextView>(R.id.tv_certification_title)
                val closeBt =  viewLayout.findViewById<View>(R.id.but_certification_close)
                val errorTv =  viewLayout.findViewById<TextView>(R.id.tv_certification_error)
                val oneOption =  viewLayout.findViewById<ImageView>( R.id.iv_selector)
                val ll_check =  viewLayout.findViewById<View>( R.id.ll_check)
                val tipsTv =  viewLayout.findViewById<TextView>(R.id.tv_tips)
                val nameDit =  viewLayout.findViewById<EditText>(R.id.edit_certification_name)
                val mobileEt =  viewLayout.findViewById<EditText>(R.id.edit_certification_mobile)
                val cardEdit =  viewLayout.findViewById<EditText>(R.id.edit_certification_card)
                val submitBt =  viewLayout.findViewById<View>(R.id.but_submit_certification)
                // Mode 4 shows the ll_check row and leaves the agreement unticked. Any other mode,
                // null included, ticks oneOption in advance, so the agreement check on submit
                // passes.
                val mode = modeSupplier?.invoke()
                if (mode==4){
                 ll_check.setVisibility(View.VISIBLE)
                }else{
                 oneOption.setSelected(true)
                }

                //设置协议链接
                tipsTv.text = SpanUtils.buildSpan {
                    // 第一段：灰色文本
                    appendSpan("请先阅读并同意",GreySpanStyle)

                    // 第二段：可点击链接
                    appendSpan(
                        text = "《灵活就业合作伙伴协议》",
                        styleConfig = AgreementSpanConfigurer(this@CertificationDialog)
                    )
                }
                tipsTv.setHighlightColor(Color.TRANSPARENT) // 点击时取消高亮背景
                // Without LinkMovementMethod the clickable agreement span would not receive taps.
                tipsTv.movementMethod = LinkMovementMethod.getInstance()

                //设置重新认证失败问题
                val localWithdrawLogBean = withdrawLogSupplier?.invoke()
                if(localWithdrawLogBean!=null){
                    // Only a log with both withdrawStatus and retryStatus equal to 2 turns the
                    // form into a retry; any other log leaves it as a new application.
                    if(localWithdrawLogBean.withdrawStatus==2 && localWithdrawLogBean.retryStatus==2){
                        // applyFailReason wins over failReason; if both are empty the reason is ""
                        // and nothing below changes.
                        val applyFailReason = if(!TextUtils.isEmpty(localWithdrawLogBean?.applyFailReason)){
                            localWithdrawLogBean?.applyFailReason!!
                        }else if(!TextUtils.isEmpty(localWithdrawLogBean?.failReason)){
                            localWithdrawLogBean?.failReason!!
                        }else{
                            ""
                        }
                        if(!TextUtils.isEmpty(applyFailReason)){
                            titleTv.text = "认证失败"
                            errorTv.visibility = View.VISIBLE
                            errorTv.text = applyFailReason
                            val realName = localWithdrawLogBean.realName
                            if(!TextUtils.isEmpty(realName)){
                                // append adds to whatever the field already holds rather than
                                // replacing it.
                                nameDit.editableText.append(realName)
                            }
                            val mobile = localWithdrawLogBean.mobile
                            if(!TextUtils.isEmpty(mobile)){
                                mobileEt.editableText.append(mobile)
                            }
                            val idCardNo = localWithdrawLogBean.idCardNo
                            if(!TextUtils.isEmpty(idCardNo)){
                                cardEdit.editableText.append(idCardNo)
                            }
                            // Any id of 0 or more is kept, so id 0 also makes submit use
                            // WithdrawEditRequest.
                            if( localWithdrawLogBean.id>-1){
                                withdrawId =  localWithdrawLogBean.id.toString()
                            }

                        }


                    }
                }
                oneOption.setOnClickListener(WithdrawClickListener())
                closeBt.setOnClickListener {
                    dismiss()
                }
                submitBt.setClickDelay (2000){
                    val mobile= mobileEt.editableText.toString()
                    val realName = nameDit.editableText.toString()
                    val idCard = cardEdit.editableText.toString()
                    val selectAmount = amountSupplier?.invoke()
                    val selectModeLabel = labelSupplier?.invoke()
                    // && binds tighter than ||, and the all-three-empty case lies inside the
                    // second case, so this is true whenever mobile and name are both empty. For
                    // example, mobile "", name "" and card "123" get the generic toast.
                    if(TextUtils.isEmpty(mobile) && TextUtils.isEmpty(realName) && TextUtils.isEmpty(idCard) || TextUtils.isEmpty(mobile) && TextUtils.isEmpty(realName)){
                        ToastUtil.show("请正确输入有效信息")
                    }else if(TextUtils.isEmpty(mobile)){
                        ToastUtil.show("请正确输入手机号")
                    }else if(TextUtils.isEmpty(realName)){
                        ToastUtil.show("请输入姓名")
                    }else if(TextUtils.isEmpty(idCard)){
                        ToastUtil.show("请正确输入身份证")
                    }else if(!oneOption.isSelected){
                        ToastUtil.show("请勾选《灵活就业合作伙伴协议》")
                    }else{
                        if(!TextUtils.isEmpty(withdrawId)){//重新认证
                            // The new scope is not tied to the dialog's lifecycle; the request is
                            // started on an IO thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                WithdrawEditRequest(
                                    mobile, realName, idCard, withdrawId,
                                    handler = object :
                                        LogicRequestCallback<BaseWrapperResult<BaseResult>,BaseResult?>{
                                        override fun onStart() {}

                                        // Hides any earlier failure reason before closing.
                                        override fun onSuccess(result: BaseWrapperResult<BaseResult>) {
                                            errorTv.visibility = View.GONE
                                            dismiss()
                                        }

                                        override fun onFailed(error: String?) {
                                            // A null error shows as an empty toast and an empty
                                            // error line.
                                            ToastUtil.show(error?:"")
                                            errorTv.visibility = View.VISIBLE
                                            errorTv.text = error?:""

                                        }
                                    }

                                ).submit()
                            }
                        }else{
                            //需要验证报名
                            if(TextUtils.isEmpty(selectAmount)){
                                ToastUtil.show("获取选中金额失败")
                            }else{
                                val currentModel = modeSupplier?.invoke()
                                // A missing mode or -1 stops the submit before any request is
                                // made.
                                if(currentModel==null || currentModel==-1){
                                    ToastUtil.show("获取提现模式失败")
                                }else{
                                    CoroutineScope(Dispatchers.IO).launch {
                                        WithdrawOneRequest(
                                            mobile,
                                            realName,
                                            idCard,
                                            selectAmount!!,
                                            currentModel!!,
                                            handler = object :
                                                LogicRequestCallback<BaseWrapperResult<BaseResult?>,BaseResult?>{
                                                override fun onStart() {}

                                                override fun onSuccess(result: BaseWrapperResult<BaseResult?>) {
                                                    errorTv.visibility = View.GONE
                                                    // Stores the returned id, or "" when the response
                                                    // has none, just before the dialog closes.
                                                    withdrawId = result.result?.withdrawId?:""
                                                    //报名成功
                                                    dismiss() // 关闭当前弹窗
                                                }
                                                override fun onFailed(error: String?) {
                                                    errorTv.visibility = View.VISIBLE
                                                    errorTv.text = error?:""
                                                    ToastUtil.show(error?:"")
                                                }

                                            }
                                        ).submit()
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // Both buttons of the success layout just dismiss.
            R.layout.dialog_certification_success_layout -> {
                val closeBt =  viewLayout.findViewById<View>(R.id.but_certification_close)
                val submitBt =  viewLayout.findViewById<View>(R.id.but_submit_certification)
                closeBt.setOnClickListener {
                    dismiss()
                }
                submitBt.setOnClickListener {
                    dismiss()
                }
            }
        }

    }
}
