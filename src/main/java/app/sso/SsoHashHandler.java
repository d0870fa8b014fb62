/*
 * Bridge handler that starts an asynchronous sign task and returns null at once. The hash reaches
 * the bridge later through SsoHashResponseHandler.
 */
package app.sso;

public final class SsoHashHandler extends ActivityErrorReporter.BridgeHandler {
    public final ActivityErrorReporter bridge;

    public SsoHashHandler(ActivityErrorReporter bridge) {
        this.bridge = bridge;
    }

    @Override
    public final String handle(ActivityErrorReporter.BridgeCall bridgeCall) {
        SignTaskLauncher.launch(new SsoHashResponseHandler(this));
        return null;
    }
}
