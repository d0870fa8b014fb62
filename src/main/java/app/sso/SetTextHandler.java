/*
 * Bridge handler that sets the host's title text to the string passed as the call's first
 * argument.
 */
package app.sso;

import ui.TitleCallback;

public final class SetTextHandler extends ActivityErrorReporter.BridgeHandler {
    public final ActivityErrorReporter bridge;

    public SetTextHandler(ActivityErrorReporter bridge) {
        this.bridge = bridge;
    }

    @Override
    public final String handle(ActivityErrorReporter.BridgeCall bridgeCall) {
        String title = (String) bridgeCall.args.get(0);
        ActivityErrorReporter.ViewHolder viewHolder = bridge.view;
        // With no view attached, the call does nothing. The view is cast to TitleCallback to reach
        // the host's title view, so a holder of any other type throws ClassCastException.
        if (viewHolder != null) {
            ((TitleCallback) viewHolder).host.titleView.setText(title);
        }
        return null;
    }
}
