package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.csxh.health.R;

/**
 * activity_choose_login: the welcome text; the screen finds its rows itself. It has no variables
 * and no expressions.
 */
public abstract class ActivityChooseLoginBinding extends LookupBinding {
    @NonNull
    public final TextView tvWelcome;

    protected ActivityChooseLoginBinding(Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        tvWelcome = root.findViewById(R.id.tv_welcome);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityChooseLoginBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
