/*
 * Holds the BMI screen's views: the height and weight fields, the start button, the result text
 * and the top bar, each stored once by the constructor.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** fragment_bmi_004: the height and weight, the start button, the result and the top bar. */
public abstract class FragmentBmi004Binding extends ViewDataBinding {
    public final TextView butStartBmi;
    public final EditText etHeight;
    public final EditText etWeight;
    /**
     * stateTop is typed as a plain View, so only View methods such as visibility and layout params
     * apply without a cast.
     */
    public final View stateTop;
    public final TextView tvBmiData;

    protected FragmentBmi004Binding(Object bindingComponent, View root, TextView butStartBmi,
            EditText etHeight, EditText etWeight, View stateTop, TextView tvBmiData) {
        super(bindingComponent, root, 0);
        this.butStartBmi = butStartBmi;
        this.etHeight = etHeight;
        this.etWeight = etWeight;
        this.stateTop = stateTop;
        this.tvBmiData = tvBmiData;
    }
}
