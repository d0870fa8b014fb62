/*
 * Bridge handler that answers whether the bridge registry holds the key passed as the call's first
 * argument.
 */
package app.sso;

public final class ContainsKeyHandler extends ActivityErrorReporter.BridgeHandler {
    public final ActivityErrorReporter bridge;

    public ContainsKeyHandler(ActivityErrorReporter bridge) {
        this.bridge = bridge;
    }

    @Override
    public final String handle(ActivityErrorReporter.BridgeCall bridgeCall) {
        // The answer is the string "1" when present and "0" when absent.
        return bridge.registry.containsKey((String) bridgeCall.args.get(0)) ? "1" : "0";
    }
}
