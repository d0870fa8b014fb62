/*
 * Receives the signed hash from the sign task and hands the raw hash string to the owning bridge's
 * confirmer.
 */
package app.sso;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;
import logging.Logger;
import result.BaseResult;
import result.SsoHashResult;

public final class SsoHashResponseHandler extends ResultCallback {
    public final SsoHashHandler handler;

    public SsoHashResponseHandler(SsoHashHandler handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final void onSuccess(BaseResult response) {
        // The cast holds because SignTask always passes an SsoHashResult to onSuccess.
        SsoHashResult signResponse = (SsoHashResult) response;
        int code = ActivityErrorReporter.errorCode;
        Logger.log("m", "FE need get a new sso_hash");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("errno", 0);
            jSONObject.put("sso_hash", signResponse.ssoHash);
        } catch (JSONException e) {
            Logger.error(e);
        }
        // When encryption failed, the confirmer receives an empty string, since SignTask reports
        // success either way.
        handler.bridge.confirmer.confirm(signResponse.ssoHash);
    }
}
