package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.csxh.health.R;

/**
 * activity_choose_login: the welcome text; the screen finds its rows itself. It has no variables
 * and no expressions.
 */
public class ActivityChooseLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvWelcome;

    protected ActivityChooseLoginBinding(@NonNull View root) {
        super(null, root, 0);
        tvWelcome = root.findViewById(R.id.tv_welcome);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityChooseLoginBinding bind(@NonNull View view) {
        return new ActivityChooseLoginBinding(view);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
