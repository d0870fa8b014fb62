/*
 * Picks the activity to launch for an external login. It queries activities answering a decoded
 * action, then keeps those this app may start whose package matches a regex in
 * TrustedApps.signatures with the paired signing key hash and that belong to another app. It then
 * walks the platforms map's keys in order and returns the first kept intent whose package matches
 * the key as a regex. The result is null when nothing qualifies or any step throws.
 */
package app.sso;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import logging.Logger;
import security.SecurityUtils;
import security.TrustedApps;

public final class IntentFinder {
    // Collects trusted apps handling the action, then returns the first one matching the platform order
    public static Intent findLoginIntent(Context context, LinkedHashMap platforms, boolean allow) {
        // The allow flag chooses which of two decoded action strings is queried.
        String action = SecurityUtils.decode(allow ? ""
                : "");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> matchedInfos = pm.queryIntentActivities(new Intent(action), 32);
        if (matchedInfos == null || matchedInfos.size() == 0) {
        } else {
            ArrayList<Intent> matchedIntents = new ArrayList<Intent>();
            try {
                for (Iterator<ResolveInfo> iterator = matchedInfos.iterator(); iterator.hasNext(); ) {
                    ResolveInfo result = iterator.next();
                    ActivityInfo activityInfo = result.activityInfo;
                    String permission = activityInfo.permission;
                    Intent intent = new Intent(action);
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                    intent.addFlags(32);
                    // Activities guarded by a permission this app lacks are dropped, since
                    // starting them would fail.
                    if (!TextUtils.isEmpty(permission) && context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    } else {
                        String pkgName = intent.getComponent().getPackageName();
                        if (TextUtils.isEmpty(pkgName)) {
                            continue;
                        }
                        // TrustedApps.signatures maps package-name regexes to the key hash each
                        // matching package must be signed with.
                        HashMap<String, String> needSign = TrustedApps.signatures;
                        String keyHash = SecurityUtils.getKeyHash(context, pkgName);
                        if (TextUtils.isEmpty(keyHash)) {
                            continue;
                        }
                        // The search stops at the first entry whose regex matches the package and
                        // whose hash equals the installed one. This app's own package is not
                        // added, so the login is never handed to itself.
                        for (Iterator iterator2 = needSign.keySet().iterator(); iterator2.hasNext(); ) {
                            String regex = (String) iterator2.next();
                            if (pkgName.matches(regex) && keyHash.equals(needSign.get(regex))) {
                                if (!context.getPackageName().equals(intent.getComponent().getPackageName())) {
                                    matchedIntents.add(intent);
                                }
                                break;
                            }
                        }
                    }
                }
                Intent currentIntent;
                // Platform order decides the winner. With keys "a" then "b", a match for "a" is
                // returned even when a match for "b" came earlier in the query results.
                for (Iterator platFormsIter = platforms.keySet().iterator(); platFormsIter.hasNext(); ) {
                    String platform = (String) platFormsIter.next();
                    Iterator intentIter;
                    for (intentIter = matchedIntents.iterator(); intentIter.hasNext(); ) {
                        currentIntent = (Intent) intentIter.next();
                        String pkgName = currentIntent.getComponent().getPackageName();
                        if (!TextUtils.isEmpty(pkgName) && pkgName.matches(platform))
                            return currentIntent;
                    }
                }
            } catch (Throwable e) {
                // After any exception is logged, the method returns null.
                Logger.error(e);
            }
        }
        return null;
    }
}
