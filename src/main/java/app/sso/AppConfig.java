/*
 * Holds one app's SSO settings as public mutable fields. The sign task reads this object's app id,
 * key hash, package name and context to build its signed payload.
 */
package app.sso;

import android.content.Context;

public final class AppConfig {
    public String appId;
    public String apiKey;
    public String appName;
    public boolean enabled;
    public String keyHash;
    public OauthResolver oauthResolver;
    public String pkgName;
    public Context context;

    public final OauthResolver getOauthResolver() {
        return oauthResolver;
    }

    public Context getContext() {
        return context;
    }

    public interface OauthResolver {
         int oauthResID(String name);
    }
}
