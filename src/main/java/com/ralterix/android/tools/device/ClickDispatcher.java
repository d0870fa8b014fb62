/*
 * Routes a view click to one of three static handlers, picked by the kind fixed at construction;
 * target is cast to that handler's class, so a mismatched pair throws ClassCastException on click.
 */
package com.ralterix.android.tools.device;

import android.view.View;

import com.ralterix.android.tools.netlib.ClassFragment;
import com.ralterix.android.tools.widget.emoticons.HeadImageBrowseActivity;

/**
 * Click listener that routes the click to a handler chosen by {@code kind}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DeviceDetailsActivity.m((DeviceDetailsActivity) this.target, view);
                return;
            case 1:
                ClassFragment.n((ClassFragment) this.target, view);
                return;
            // Every kind besides 0 and 1, negatives included, ends up here.
            default:
                HeadImageBrowseActivity.n((HeadImageBrowseActivity) this.target, view);
                return;
        }
    }
}
