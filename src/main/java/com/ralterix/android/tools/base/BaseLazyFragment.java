package com.ralterix.android.tools.base;

/**
 * A fragment that loads its data the first time it is resumed, i.e. first shown.
 */
public abstract class BaseLazyFragment<VM extends BaseViewModel<?>> extends BaseFragment<VM> {

    private boolean loaded;

    public abstract void lazyLoadData();

    public abstract void manualClick();

    public abstract void appFromBackground();

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoadData();
        }
    }
}
