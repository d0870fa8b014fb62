/*
 * Sits in the androidx.databinding package so it can reach ViewDataBinding's protected static
 * mapBindings and setRootTag, which code in other packages cannot call directly.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/** ViewDataBinding's protected steps of building a binding, for the app's mapper. */
public final class Bindings {
    /**
     * Not meant to be created; only the static calls are used.
     */
    private Bindings() {
    }

    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View view) {
        binding.setRootTag(view);
    }
}
