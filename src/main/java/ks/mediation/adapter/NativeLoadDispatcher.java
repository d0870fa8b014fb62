/*
 * Receives native ad load results for a KsAdLoader. Errors and empty results go to its callback as
 * failures, and the first non-null ad is wrapped in a NativeAdHolder and reported as success with
 * the loader's slot settings.
 */
package ks.mediation.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.Iterator;
import java.util.List;

public final class NativeLoadDispatcher implements KsLoadManager.NativeAdListener {
    public final KsAdLoader outer;

    public NativeLoadDispatcher(KsAdLoader ksAdLoader) {
        this.outer = ksAdLoader;
    }

    @Override
    public final void onError(int code, String str) {
        this.outer.callback.notifyAdFailed(code, str);
    }

    @Override
    public final void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        KsAdLoader fromVar = this.outer;
        if (list == null || list.isEmpty()) {
            fromVar.callback.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        Iterator<KsNativeAd> it = list.iterator();
        // Returns after the first non-null ad, so later entries are ignored; if every entry is
        // null, no callback is made.
        while (true) {
            if (it.hasNext()) {
                KsNativeAd next = it.next();
                if (next != null) {
                    KsAdLoader.NativeAdHolder nativeAdHolder = fromVar.new NativeAdHolder(next, fromVar.context, fromVar.slotSet);
                    fromVar.callback.notifyAdSuccess(nativeAdHolder, fromVar.slotSet);
                    return;
                }
            } else {
                return;
            }
        }
    }
}
