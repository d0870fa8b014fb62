/*
 * Bridge handler that steps back in the bridge's history when it can, and closes the bridge when
 * there is nothing to go back to.
 */
package app.sso;

public final class BackHandler extends ActivityErrorReporter.BridgeHandler {
    public final ActivityErrorReporter bridge;

    public BackHandler(ActivityErrorReporter bridge) {
        this.bridge = bridge;
    }

    @Override
    public final String handle(ActivityErrorReporter.BridgeCall bridgeCall) {
        ActivityErrorReporter bridge = this.bridge;
        if (bridge.canGoBack()) {
            bridge.goBack();
        } else {
            bridge.close();
        }
        // The action gives no value back, so the handler result is null.
        return null;
    }
}
