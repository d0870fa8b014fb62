/*
 * Turns a feed ad load result into mediation bridges for a KsNativeLoader. Each non-null ad gets a
 * FeedAdWrapper that holds a weak reference to the context and a client-bidding flag taken from
 * the owning KsNativeAdLoader; a SparseArray of values is pushed to it through notifyNativeValue.
 * The ad is then given an interaction listener and, when slot settings exist, a video config. The
 * bridge functions, not the wrappers, are collected and handed to notifyAdSuccess in one call; a
 * null or empty list fails with code 80001.
 */
package ks.mediation.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class FeedLoadListener implements KsLoadManager.FeedAdListener {
    public final Context context;
    public final KsNativeLoader nativeLoader;
    public final KsNativeAdLoader owner;
    public final MediationAdSlotValueSet slotSet;

    public FeedLoadListener(Context context, KsNativeLoader nativeLoader, MediationAdSlotValueSet mediationAdSlotValueSet, KsNativeAdLoader ksNativeAdLoader) {
        this.owner = ksNativeAdLoader;
        this.nativeLoader = nativeLoader;
        this.context = context;
        this.slotSet = mediationAdSlotValueSet;
    }

    @Override
    public void onError(int code, String str) {
        this.nativeLoader.notifyAdFailed(code, str);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction = this.nativeLoader;
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (KsFeedAd ksFeedAd : list) {
                if (ksFeedAd != null) {
                    // A new bridge is fetched for each ad, and that bridge is what goes into the
                    // result list, so each ad is reported through its own bridge.
                    Function<SparseArray<Object>, Object> gMBridge = mediationAdLoaderBaseFunction.getGMBridge();
                    boolean clientBidding = this.owner.clientBidding;
                    FeedAdWrapper feedAdWrapper = new FeedAdWrapper(mediationAdLoaderBaseFunction, gMBridge);
                    Context context = this.context;
                    feedAdWrapper.contextRef = new WeakReference<>(context);
                    feedAdWrapper.feedAd = ksFeedAd;
                    feedAdWrapper.clientBidding = clientBidding;
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    // The price is only sent under client bidding and is clamped at zero, so an
                    // eCPM of -1 is reported as 0.0.
                    if (feedAdWrapper.isClientBidding()) {
                        sparseArray.put(8016, Math.max(ksFeedAd.getECPM(), 0.0d));
                    }
                    sparseArray.put(8059, AdUtils.toInteractionType(ksFeedAd.getInteractionType()));
                    // This key is set to TRUE here, while NativeLoadListener sets it to FALSE for
                    // native ads.
                    sparseArray.put(8033, Boolean.TRUE);
                    feedAdWrapper.notifyNativeValue(sparseArray);
                    ksFeedAd.setAdInteractionListener(new FeedInteractionListener(feedAdWrapper));
                    MediationAdSlotValueSet mediationAdSlotValueSet = this.slotSet;
                    if (mediationAdSlotValueSet != null) {
                        KSAdVideoPlayConfigImpl kSAdVideoPlayConfigImpl = new KSAdVideoPlayConfigImpl();
                        // Sound is the inverse of the slot's mute flag; without slot settings, no
                        // play config is set on the ad.
                        kSAdVideoPlayConfigImpl.setVideoSoundEnable(!mediationAdSlotValueSet.isMuted());
                        ksFeedAd.setVideoPlayConfig(kSAdVideoPlayConfigImpl);
                    }
                    arrayList.add(gMBridge);
                }
            }
            // Null entries are skipped, so if every entry is null this still reports success, with
            // an empty list.
            mediationAdLoaderBaseFunction.notifyAdSuccess(arrayList);
            return;
        }
        mediationAdLoaderBaseFunction.notifyAdFailed(80001, "返回广告位列表空");
    }
}
