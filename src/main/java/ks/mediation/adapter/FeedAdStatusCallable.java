/*
 * Wraps a feed ad holder's getStatus call as a Callable, returning whatever object the holder
 * reports at the moment the callable runs.
 */
package ks.mediation.adapter;

import java.util.concurrent.Callable;

public final class FeedAdStatusCallable implements Callable {
    public final KsAdLoader.FeedAdHolder adHolder;

    public FeedAdStatusCallable(KsAdLoader.FeedAdHolder feedAdHolder) {
        this.adHolder = feedAdHolder;
    }

    @Override
    public Object call() {
        return this.adHolder.getStatus();
    }
}
