/*
 * Wraps a ResultCallback so SignTask can hand its finished result to that listener.
 */
package app.sso;

import callback.ResultCallback;

public final class SignCallbackAdapter implements SignTask.SignCallback {
    public final ResultCallback listener;

    public SignCallbackAdapter(ResultCallback listener) {
        this.listener = listener;
    }
}
