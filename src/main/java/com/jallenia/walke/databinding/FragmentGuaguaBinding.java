/*
 * Implements ViewBinding with no fields; its getRoot throws, since throw null raises a
 * NullPointerException.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentGuaguaBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        throw null;
    }
}
