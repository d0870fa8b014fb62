/*
 * Classifies the active network into a one-character code, using the connection type and, for
 * Wi-Fi, the SIM state, a permission check and a reflective mobile-data query.
 */
package app.pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

import app.log.Logger;

public final class NetworkUtils2 {

    // "0": no network, "1": mobile, "2": Wi-Fi, "3": Wi-Fi with a SIM and mobile data enabled
    public static String getNetworkType(Context context) {
        if (context == null) {
            // Any null context or missing active network yields "0".
            return "0";
        }
        String networkType = "0";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return "0";
        }
        int type = activeNetworkInfo.getType();
        // Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI; any other type keeps
        // the default "0".
        if (type == 0) {
            networkType = "1";
        } else if (type == 1) {
            try {
                // SIM state 1 is TelephonyManager.SIM_STATE_ABSENT, so any other state counts as a
                // SIM being present.
                boolean simReady = 1 != ((TelephonyManager) context.getSystemService("phone")).getSimState();
                boolean hasPermission = ContextCompat.checkSelfPermission(context, "android.permission.CHANGE_NETWORK_STATE") == 0;
                Method getMobileDataEnabled = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled", new Class[0]);
                getMobileDataEnabled.setAccessible(true);
                // The hidden getMobileDataEnabled method is called by reflection; if it returns
                // null, unboxing in the check below throws and the catch returns "2".
                Boolean isMobileDataEnabled = (Boolean) getMobileDataEnabled.invoke(connectivityManager, new Object[0]);
                if (simReady && hasPermission && isMobileDataEnabled) {
                    return "3";
                }
                return "2";
            } catch (Throwable e) {
                // Any failure in the Wi-Fi checks is logged and treated as plain Wi-Fi.
                Logger.error(e);
                return "2";
            }
        }
        return networkType;
    }
}
