/*
 * Reads and writes WebView cookies through the shared CookieManager. One method pulls the BDUSS
 * value stored for a decoded URL. The other stores a map of URL-to-cookie entries and flushes them
 * to storage.
 */
package app.sso;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import logging.Logger;
import security.SecurityUtils;

public final class CookieUtil {

    public static String getBduss(Context context) {
        String url = SecurityUtils.decode("");
        String bduss = "";
        try {
            // CookieSyncManager is set up before CookieManager is fetched, which older Android
            // releases need.
            android.webkit.CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = cookieManager.getCookie(url);
            if (!TextUtils.isEmpty(cookie)) {
                String[] allCookies = cookie.split(";");
                for (String aCookie : allCookies) {
                    aCookie = aCookie.trim();
                    if (!TextUtils.isEmpty(aCookie)) {
                        // A pair like "BDUSS=abc" splits into exactly two parts. A value that
                        // itself holds '=' gives more than two parts and is passed over.
                        String[] cookieContent = aCookie.split("=");
                        if (cookieContent.length == 2 && cookieContent[0].equals("BDUSS")) {
                            return cookieContent[1];
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure is logged and falls through to the empty string, so callers get ""
            // rather than null when no value is found.
            Logger.error(e);
        }
        return bduss;
    }

    public static void setCookies(Context context, HashMap<String, String> cookies) {
        if (null == context) {
            throw new IllegalArgumentException("context is null");
        }
        // An empty map returns before any cookie setup.
        if (cookies.size() == 0) {
            return;
        }
        android.webkit.CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Set<String> set = cookies.keySet();
        Iterator<String> iterator = set.iterator();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            // Entries with an empty key or value are skipped. Each key is used as the URL the
            // cookie string is set for.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty((CharSequence) cookies.get(key))) {
                cookieManager.setCookie(key, (String) cookies.get(key));
            }
        }
        // flush() writes the accepted cookies to persistent storage at once.
        cookieManager.flush();
    }
}
