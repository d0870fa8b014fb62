/*
 * Binding for the reward video tip dialog that stores its one TextView at construction and passes
 * 0 observable fields to ViewDataBinding.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** dialog_reward_video_tip: its tip text. */
public abstract class DialogRewardVideoTipBinding extends ViewDataBinding {
    public final TextView mustTipTv;

    protected DialogRewardVideoTipBinding(Object bindingComponent, View root, TextView mustTipTv) {
        super(bindingComponent, root, 0);
        this.mustTipTv = mustTipTv;
    }
}
