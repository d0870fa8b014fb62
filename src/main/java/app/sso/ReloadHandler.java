/*
 * Bridge handler that closes the bridge when called and gives no result back to the caller.
 */
package app.sso;

public final class ReloadHandler extends ActivityErrorReporter.BridgeHandler {
    public final ActivityErrorReporter bridge;

    public ReloadHandler(ActivityErrorReporter bridge) {
        this.bridge = bridge;
    }

    @Override
    public final String handle(ActivityErrorReporter.BridgeCall bridgeCall) {
        bridge.close();
        return null;
    }
}
