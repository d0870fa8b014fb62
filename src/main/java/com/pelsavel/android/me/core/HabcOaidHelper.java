/*
 * Registers the oaid library once per process, guarded by a shared flag, and later fetches the
 * device oaid on request. The constructor does the registration and keeps the callback.
 * getDeviceIds asks the provider for the id and reports it back through that callback. It reports
 * null when the device is unsupported or the lookup fails. loadPemFromAssetFile is a separate
 * static helper that reads an asset into text.
 */
package com.pelsavel.android.me.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.pay.MiscUtils;
import oaid.IdProvider;
import oaid.OaidRegister;
import oaid.RegisterCallback;

public class HabcOaidHelper {

    public static final String TAG = "OaidHelperTag";

    private final AppOaidCallBack appOaidCallBack;

    public HabcOaidHelper(Application application, AppOaidCallBack appOaidCallBack) {
        // The flag is read first without locking; the synchronized block checks it again so two
        // helpers built at the same time register only one callback.
        boolean sdkSupport = oaid.OaidState.registered;
        if (!sdkSupport) {
            if (application != null) {
                synchronized (oaid.OaidState.class) {
                    if (!oaid.OaidState.registered) {
                        // Registration needs an Application; with null it is skipped and the flag
                        // stays false, so a later helper can still register.
                        OaidRegister.register(application,
                                new RegisterCallback() {
                                    // The no-argument form forwards an empty client id and no
                                    // error, so both forms log through one path.
                                    @Deprecated
                                    public void onComplete() {
                                        onComplete("", null);
                                    }

                                    @Override
                                    public void onComplete(
                                            String clientId, Exception e) {
                                        Log.d(
                                                TAG,
                                                "onComplete clientId: "
                                                        + clientId
                                                        + " error: "
                                                        + (e == null ? "" : e.getMessage()));
                                    }
                                });
                        // The flag is set as soon as register returns, before onComplete has
                        // fired, so it records that registration was started rather than finished.
                        sdkSupport = true;
                        oaid.OaidState.registered = sdkSupport;
                    }
                }
            }
        }
        // The callback is kept even when registration was skipped, so getDeviceIds still has
        // somewhere to report.
        this.appOaidCallBack = appOaidCallBack;
    }

    /**
     * Reads the asset line by line and joins the lines with '\n', so the text ends in a newline
     * unless the file is empty; lines "A" and "B" give "A\nB\n". An IOException from open or read
     * is logged and yields an empty string, the same as an empty asset.
     */
    public static String loadPemFromAssetFile(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName);
                BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder sbf = new StringBuilder();
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sbf.append(line);
                sbf.append('\n');
            }
            return sbf.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * Results come back through appOaidCallBack, on whatever thread the provider calls the
     * observer, so they may arrive after this method returns.
     */
    public void getDeviceIds(Context cxt) {
        oaid.OaidGetter observer =
                new oaid.OaidGetter() {
                    @Override
                    public void onOAIDGetComplete(String result) {
                        Log.d(TAG, "onOAIDGetComplete result: " + result);
                        appOaidCallBack.getOaidCallBack(result);
                    }

                    // An error answers with no oaid, so the caller is never left waiting.
                    @Override
                    public void onOAIDGetError(Exception e) {
                        Log.d(TAG, "onOAIDGetError error: " + (e == null ? "" : e.getMessage()));
                        appOaidCallBack.getOaidCallBack(null);
                    }
                };
        // An unsupported device answers with no oaid as well.
        if (MiscUtils.getIdProvider(cxt).isSupported()) {
            // The provider is looked up again here instead of reusing the one from the support
            // check.
            IdProvider idProvider = MiscUtils.getIdProvider(cxt);
            idProvider.requestOaid(observer);
        } else {
            appOaidCallBack.getOaidCallBack(null);
        }
    }

    /**
     * Receives the oaid, or null when none could be obtained.
     */
    public interface AppOaidCallBack {

        void getOaidCallBack(String oaid);

    }

}
