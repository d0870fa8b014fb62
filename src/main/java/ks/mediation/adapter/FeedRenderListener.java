/*
 * Handles the render outcome for a FeedAdHolder. Failures go to the owning loader's callback; on
 * success, the holder's feed view is fetched and the holder is reported together with its mGMAd.
 */
package ks.mediation.adapter;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderListener implements KsFeedAd.AdRenderListener {
    public final KsAdLoader.FeedAdHolder adHolder;

    public FeedRenderListener(KsAdLoader.FeedAdHolder feedAdHolder) {
        this.adHolder = feedAdHolder;
    }

    @Override
    public final void onAdRenderFailed(int code, String str) {
        this.adHolder.outer.callback.notifyAdFailed(code, str);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        KsAdLoader.FeedAdHolder feedAdHolder = this.adHolder;
        Context context = feedAdHolder.outer.contextRef.get();
        // The loader's context is held weakly and may already be cleared, so the rendered view's
        // context serves as the fallback.
        if (context == null && view != null) {
            context = view.getContext();
        }
        KsFeedAd ksFeedAd = feedAdHolder.feedAd;
        if (ksFeedAd != null && context != null) {
            feedAdHolder.feedView = ksFeedAd.getFeedView(context);
        }
        // Success is reported even when no context or ad was available and feedView stayed unset.
        feedAdHolder.outer.callback.notifyAdSuccess(feedAdHolder, feedAdHolder.mGMAd);
    }
}
