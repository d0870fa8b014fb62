package com.ralterix.android.tools.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralterix.android.tools.common.ClazzUtilKt;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * The fragments of the tools. The view is the layout of the "layoutResID" argument when given,
 * else getLayoutId(); the view model is of the class given as the type argument. Once the view
 * exists, initView, initDataObserver and loadData run in that order. Coroutines launched on the
 * fragment run on the main thread by default and end with it.
 */
public abstract class BaseFragment<VM extends BaseViewModel<?>> extends Fragment
        implements CoroutineScope {

    protected VM mViewModel;
    private final CoroutineContext coroutineContext =
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initDataObserver();

    public void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layout = args != null ? args.getInt("layoutResID", getLayoutId()) : getLayoutId();
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ClazzUtilKt.<VM>getClazz(this));
        initView();
        initDataObserver();
        loadData();
    }

    /** Whether the status bar text should be dark: the "isDark" argument, false when absent. */
    public boolean getDarkFront() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("isDark");
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void onDestroy() {
        JobKt.cancel(coroutineContext, null);
        super.onDestroy();
    }
}
