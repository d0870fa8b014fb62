/*
 * Implements the ViewBinding interface with getRoot as its only member and holds no view fields.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentRaceBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        throw null;
    }
}
