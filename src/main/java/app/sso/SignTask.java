/*
 * Builds a signed SSO hash off the main thread. doInBackground reads the server's Date header from
 * the given URL as seconds. onPostExecute combines that timestamp with settings from
 * AppConfigHolder and a digest of the BDUSS cookie into JSON. It encrypts the JSON with AES/CBC
 * under a key and IV derived from the app id, and passes the encoded result to the listener held
 * by the callback.
 */
package app.sso;

import android.os.AsyncTask;

import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;
import digest.DigestUtil;
import logging.Logger;
import result.SsoHashResult;
import security.CipherHelper;
import security.SecurityUtils;

public final class SignTask extends AsyncTask {
    /**
     * Must be set before execute(). onPostExecute casts it to SignCallbackAdapter, so any other
     * SignCallback type throws.
     */
    public SignCallback callback;

    public interface SignCallback {
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] urls = (String[]) params;

        long timestamp = 0;
        try {
            URLConnection connection = new URL(urls[0]).openConnection();
            // A three-second connect limit keeps a slow server from stalling the sign step.
            connection.setConnectTimeout(3000);
            connection.connect();
            // getDate() is in milliseconds, so 5000 becomes 5. It is 0 when the response has no
            // Date header.
            timestamp = (connection.getDate() / 1000);
        } catch (Exception e) {
            // On failure the timestamp stays 0 and signing still goes ahead.
            Logger.error(e);
        }
        return timestamp;
    }

    @Override
    public final void onPostExecute(Object obj) {
        long timestamp = (long) (Long) obj;
        SignCallback callback = this.callback;
        // Without a callback, nothing is built or reported.
        if (callback != null) {
            SignCallbackAdapter adapter = (SignCallbackAdapter) callback;
            ResultCallback listener = adapter.listener;
            SsoHashResult signResponse = new SsoHashResult();

            AppConfig appConfig = AppConfigHolder.get();
            String bduss = "";
            JSONObject postData = new JSONObject();
            try {
                postData.put("type", "native");
                postData.put("timestamp", timestamp);
                // host_api_key is filled from appConfig.appId. The apiKey field is not read here.
                String apiKey = appConfig.appId;
                String keyHash = appConfig.keyHash;
                String pkgName = appConfig.pkgName;
                postData.put("host_api_key", apiKey);
                postData.put("host_pkgname", pkgName);
                postData.put("host_key_hash", keyHash);

                bduss = CookieUtil.getBduss(appConfig.getContext());
                // Only a digest of the cookie is sent. When the cookie is absent, the empty string
                // is hashed.
                postData.put("bduss_sign", DigestUtil.hash(bduss.getBytes()));
                postData.put("pkgname", pkgName);
                postData.put("key_hash", keyHash);

                postData.put("app_id", appConfig.appId);
            } catch (JSONException e) {
                // A JSON error is logged, and the partly filled object is still encrypted.
                Logger.error(e);
            }

            // AES key and IV are taken from the hash of the salted app id
            String signKey = "SIGN_SALT_PREFIX_PLACEHOLDER" + appConfig.appId + "SIGN_SALT_SUFFIX_PLACEHOLDER";
            String privateKey = DigestUtil.hash(signKey.getBytes());
            // With a digest ending in "0123456789abcdef", the reversed tail gives the IV
            // "fedcba9876543210".
            String key = privateKey.substring(0, 16);
            String vector = new StringBuffer(privateKey.substring(privateKey.length() - 16, privateKey.length())).reverse().toString();

            String signed = "";
            try {
                CipherHelper encryptor = new CipherHelper();
                encryptor.algorithm = "AES";
                encryptor.transformation = "AES/CBC/NoPadding";
                encryptor.charset = "UTF-8";
                signed = SecurityUtils.encode(encryptor.encrypt(postData.toString(), key, vector));
            } catch (Exception e) {
                // An encryption failure leaves signed as "", yet success with error code 0 is
                // still reported below.
                Logger.error(e);
            }
            signResponse.ssoHash = signed;

            signResponse.errorCode = 0;
            listener.onSuccess(signResponse);
        }
    }
}
