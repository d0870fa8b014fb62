/*
 * Bridge handler that asks the bridge to refresh its content and gives no result back to the
 * caller.
 */
package app.sso;

public final class RefreshHandler extends ActivityErrorReporter.BridgeHandler {
    public final ActivityErrorReporter bridge;

    public RefreshHandler(ActivityErrorReporter bridge) {
        this.bridge = bridge;
    }

    @Override
    public final String handle(ActivityErrorReporter.BridgeCall bridgeCall) {
        bridge.refresh();
        return null;
    }
}
