/*
 * Binds the splash screen, whose root FrameLayout includes a loading layout with its own binding.
 * The include in slot 1 and splashAdContainer in slot 2 are passed to the parent constructor, and
 * the included binding is attached as a contained child. Each state call is forwarded to that
 * child: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings. The child's
 * binding is observed as local field 0, and a change in it sets bit 0x1 of mDirtyFlags, while
 * invalidateAll sets bit 0x2.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csxh.health.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * Sized 3 to match the bindings array. It records that the view in slot 0, the root, includes
     * the tagged include_splash_layout_loading layout, whose binding goes into slot 1.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_splash_layout_loading"},
            new int[] {1},
            new int[] {R.layout.include_splash_layout_loading});
        // splashAdContainer takes slot 2 because slot 1 is taken by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.splashAdContainer, 2);
    }

    public ActivitySplashBindingImpl(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included binding and the FrameLayout are passed to super as typed arguments, so a
        // wrong class in either slot throws ClassCastException before any field is set.
        super(bindingComponent, root
            , (com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Attaches the included binding as a child of this one. This runs after super has assigned
        // includeSplashLayoutLoading.
        setContainedBinding(includeSplashLayoutLoading);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, separate from 0x1, which marks a change in
                // the include.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes both bindings rebind.
        includeSplashLayoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own flag is 0.
        if (includeSplashLayoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the include's observers follow the same lifecycle.
        includeSplashLayoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings right after this binding's flag is cleared. With
        // nothing of its own to bind, that is all this binding does.
        executeBindingsOn(includeSplashLayoutLoading);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Any other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSplashLoadingLayout((com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplashLoadingLayout(com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding SplashLoadingLayout, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of all fields of the included binding
            case 0: {
                synchronized(this) {
                        // ORs bit 0x1 in rather than replacing the flag. For example, after
                        // invalidateAll the flag is 0x2, an include change makes it 0x3, and
                        // executeBindings resets it to 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
