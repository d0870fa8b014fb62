/*
 * Receives feed ad load results for a KsAdLoader and forwards them to its callback. Errors pass
 * straight through. A successful load wraps the first non-null ad in a FeedAdHolder and renders
 * it, posting the render to the UI thread when the loader is in express mode and rendering inline
 * otherwise.
 */
package ks.mediation.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.Iterator;
import java.util.List;

public final class FeedLoadDispatcher implements KsLoadManager.FeedAdListener {
    public final KsAdLoader outer;

    public FeedLoadDispatcher(KsAdLoader ksAdLoader) {
        this.outer = ksAdLoader;
    }

    @Override
    public final void onError(int code, String str) {
        this.outer.callback.notifyAdFailed(code, str);
    }

    @Override
    public final void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        KsAdLoader fromVar = this.outer;
        if (list != null && !list.isEmpty()) {
            Iterator<KsFeedAd> it = list.iterator();
            // Only the first non-null entry is used, because both branches break after handling
            // it, so later ads are dropped. If every entry is null, the loop ends with no
            // callback.
            while (true) {
                if (it.hasNext()) {
                    KsFeedAd next = it.next();
                    if (next != null) {
                        KsAdLoader.FeedAdHolder feedAdHolder = fromVar.new FeedAdHolder(next, fromVar.context, fromVar.slotSet);
                        if (fromVar.express) {
                            ThreadHelper.postToUiThread(new FeedAdRenderTask(feedAdHolder));
                            break;
                        } else {
                            feedAdHolder.render();
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        } else {
            fromVar.callback.notifyAdFailed(80001, "load成功，list为空");
        }
    }
}
