/*
 * Starts one SignTask against a decoded time-source URL. The task's result goes to the given
 * listener through a SignCallbackAdapter set before execute().
 */
package app.sso;

import callback.ResultCallback;
import security.SecurityUtils;

public final class SignTaskLauncher {
    public static void launch(ResultCallback listener) {
        String[] urls = {SecurityUtils.decode("")};
        SignCallbackAdapter adapter = new SignCallbackAdapter(listener);
        SignTask task = new SignTask();
        task.callback = adapter;
        task.execute(urls);
    }
}
