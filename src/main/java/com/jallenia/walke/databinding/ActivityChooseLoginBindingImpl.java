/*
 * Builds the choose-login binding for an inflated root, passing the component first and the root
 * second, which is the order ActivityChooseLoginBinding's constructor takes.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** activity_choose_login's binding as the mapper builds it. */
public class ActivityChooseLoginBindingImpl extends ActivityChooseLoginBinding {
    public ActivityChooseLoginBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
    }
}
