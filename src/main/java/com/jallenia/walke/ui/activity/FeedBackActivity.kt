/*
 * Shows a feedback form with a back button and a submit area. Submit closes the screen only when
 * the text box holds non-blank text, and the text is read only for that check.
 */
package com.jallenia.walke.ui.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityFeedbackBinding

class FeedBackActivity : BaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>(){
    lateinit var iv_back : ImageView
    lateinit var etContent : EditText
    lateinit var rl_submit : RelativeLayout
    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        // This sets the layout again and looks up the views by id. The lateinit fields must not be
        // read before initView runs.
        setContentView(R.layout.activity_feedback)
        iv_back = findViewById(R.id.iv_back)
        etContent = findViewById(R.id.et)
        rl_submit = findViewById(R.id.rl_submit)
        iv_back.setOnClickListener {
            finish()
        }
        rl_submit.setOnClickListener {
            // Blank means empty or whitespace only, so "   " keeps the screen open.
            if (etContent.text.isNullOrBlank()) return@setOnClickListener
            finish()
        }
    }

    override fun initDataObserver() {

    }
}
