/*
 * Runnable that renders one feed ad holder; FeedLoadDispatcher posts it to the UI thread for
 * express ads.
 */
package ks.mediation.adapter;

public final class FeedAdRenderTask implements Runnable {
    public final KsAdLoader.FeedAdHolder adHolder;

    public FeedAdRenderTask(KsAdLoader.FeedAdHolder feedAdHolder) {
        this.adHolder = feedAdHolder;
    }

    @Override
    public final void run() {
        this.adHolder.render();
    }
}
