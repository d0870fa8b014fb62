/*
 * Implements the ViewBinding interface with only a getRoot method, and keeps no view fields and no
 * bind factory.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutTimesUnitBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        throw null;
    }
}
