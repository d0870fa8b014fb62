/*
 * Maps the views of an IP screen layout into a typed holder. The public constructor has
 * mapBindings fill an 11-slot array from the root using the static id map. The private constructor
 * passes those slots to the superclass and turns slot 1 into a title-bar binding through
 * bindTopTitle. The dirty-flag methods share mDirtyFlags under the instance lock: invalidateAll
 * marks and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without setting any view values.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.csxh.health.R;

public class ActivityIpBindingImpl extends ActivityIpBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the mapped array; slot 0 belongs to the root,
        // so the ids take slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.kwad.sdk.R.id.top, 1);
        sViewsWithIds.put(R.id.iv_main, 2);
        sViewsWithIds.put(R.id.ll_ip, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.tv_ip, 5);
        sViewsWithIds.put(R.id.tv_city, 6);
        sViewsWithIds.put(R.id.tv_other, 7);
        sViewsWithIds.put(R.id.ll_check, 8);
        sViewsWithIds.put(R.id.et_other, 9);
        sViewsWithIds.put(R.id.tv_click, 10);
    }

    public ActivityIpBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 11 is one more than the highest slot, 10; a mapped id with no matching view in the
        // layout leaves its slot null, which bindTopTitle handles by returning null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityIpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in slot order; each cast
        // must match the layout's view type or construction fails with ClassCastException.
        super(bindingComponent, root
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , bindTopTitle(bindings[1])
            , (android.widget.TextView) bindings[6]
            , (com.allen.library.shape.ShapeTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        ShapeLinearLayout checkLayout = (ShapeLinearLayout) bindings[8];
        LinearLayout ipLayout = (LinearLayout) bindings[3];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after setRootTag, so the first rebind is requested for a binding that is already
        // attached to its root.
        invalidateAll();
    }

    // Binds the included title bar; fails when one of its required children is absent.
    @Nullable
    private static LayoutTopTitleBinding bindTopTitle(@Nullable Object includedView) {
        if (includedView == null) {
            return null;
        }
        View titleView = (View) includedView;
        RelativeLayout titleLayout = (RelativeLayout) titleView;
        // missingId always names the child being checked next, so with iv_back present but
        // iv_right absent the exception reports iv_right; a binding is returned only when all
        // three children exist, and a view that is not a RelativeLayout fails at the cast above
        // first.
        int missingId = R.id.iv_back;
        if (ViewBindings.findChildViewById(titleView, R.id.iv_back) != null) {
            missingId = R.id.iv_right;
            if (ViewBindings.findChildViewById(titleView, R.id.iv_right) != null) {
                missingId = R.id.tv_title;
                if (ViewBindings.findChildViewById(titleView, R.id.tv_title) != null) {
                    return new LayoutTopTitleBinding(titleLayout);
                }
            }
        }
        String resourceName = titleView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Non-zero while a rebind is pending.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
