/*
 * A Dialog that remembers the view it shows and offers setters for window animation and gravity.
 * Both setContentView forms go through the View overload, so getContentView returns the view set
 * last. It returns null before any view has been set.
 */
package com.ralterix.android.tools.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * A dialog that keeps its content view and sets its window's animations and gravity.
 */
public class CustomBaseDialog extends Dialog {

    private View contentView;

    public CustomBaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is inflated with no parent so it can pass through the View overload and be
        // recorded there as well.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    @Nullable
    public View getContentView() {
        return contentView;
    }

    public void setWindowAnimations(@StyleRes int resId) {
        Window window = getWindow();
        // getWindow can return null; in that case the animation setting is skipped, as is the
        // gravity setting below.
        if (window != null) window.setWindowAnimations(resId);
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) window.setGravity(gravity);
    }
}
