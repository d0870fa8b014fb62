package com.ralterix.android.tools.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * The screens of the tools. The content is the layout of the "layoutResID" extra when the caller
 * gives one (an app layout holding the same ids), else getLayoutId(); then initView,
 * initDataObserver and loadData run in that order. Coroutines launched on the screen run on the
 * main thread by default and end with it.
 */
public abstract class BaseLibActivity<VM extends BaseViewModel<?>> extends AppCompatActivity
        implements CoroutineScope {

    protected VM mViewModel;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CoroutineContext coroutineContext =
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());

    public abstract int getLayoutId();

    public abstract Class<VM> getViewModel();

    public abstract void initView();

    public abstract void initDataObserver();

    public void loadData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getIntExtra("layoutResID", getLayoutId()));
        mViewModel = new ViewModelProvider(this).get(getViewModel());
        initView();
        initDataObserver();
        loadData();
    }

    /** Whether the status bar text should be dark: the "darkID" extra, false when absent. */
    public boolean getDarkFront() {
        return getIntent().getBooleanExtra("darkID", false);
    }

    /** Shows a short toast; callable from any thread. */
    public void showToast(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    protected void onDestroy() {
        JobKt.cancel(coroutineContext, null);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
