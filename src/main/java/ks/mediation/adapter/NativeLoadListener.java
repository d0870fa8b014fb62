/*
 * Converts a native ad load result into mediation bridges for a KsNativeLoader. For each ad it
 * builds a NativeAdWrapper with interaction, video and download handlers. It then copies the ad's
 * text, app, pricing and media fields into a SparseArray keyed by integer codes, pushes them with
 * notifyNativeValue, and registers the video and download handlers on the ad. All bridges are
 * reported together through notifyAdSuccess; a null or empty list fails with code 80001.
 */
package ks.mediation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class NativeLoadListener implements KsLoadManager.NativeAdListener {
    public final Context context;
    public final KsNativeLoader nativeLoader;
    public final KsNativeAdLoader owner;
    public final MediationAdSlotValueSet slotSet;

    public NativeLoadListener(Context context, KsNativeLoader nativeLoader, MediationAdSlotValueSet mediationAdSlotValueSet, KsNativeAdLoader ksNativeAdLoader) {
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
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction = this.nativeLoader;
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (KsNativeAd ksNativeAd : list) {
                // Each ad gets its own bridge, and the bridge is what goes into the result list
                // handed to notifyAdSuccess.
                Function<SparseArray<Object>, Object> gMBridge = mediationAdLoaderBaseFunction.getGMBridge();
                boolean clientBidding = this.owner.clientBidding;
                NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(mediationAdLoaderBaseFunction, gMBridge);
                // All three handlers point back to this wrapper; of them, only the video and
                // download handlers are registered on the ad in this method.
                nativeAdWrapper.adInteractionHandler = new AdInteractionHandler(nativeAdWrapper);
                nativeAdWrapper.videoPlayHandler = new VideoPlayHandler(nativeAdWrapper);
                nativeAdWrapper.downloadHandler = new DownloadHandler(nativeAdWrapper);
                nativeAdWrapper.context = this.context;
                nativeAdWrapper.nativeAd = ksNativeAd;
                nativeAdWrapper.slotSet = this.slotSet;
                nativeAdWrapper.clientBidding = clientBidding;
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(8061, nativeAdWrapper.nativeAd.getActionDescription());
                sparseArray.put(8046, nativeAdWrapper.nativeAd.getAdDescription());
                sparseArray.put(8048, nativeAdWrapper.nativeAd.getAppIconUrl());
                // Falls back from the app name to the product name and then to the empty string;
                // the same value is stored under both 8049 and 8056.
                String appName = !TextUtils.isEmpty(nativeAdWrapper.nativeAd.getAppName()) ? nativeAdWrapper.nativeAd.getAppName() : !TextUtils.isEmpty(nativeAdWrapper.nativeAd.getProductName()) ? nativeAdWrapper.nativeAd.getProductName() : "";
                sparseArray.put(8049, appName);
                sparseArray.put(8045, nativeAdWrapper.nativeAd.getAdSource());
                // True only when the SDK's interaction type is exactly 1; the mapped interaction
                // type goes separately under 8059.
                sparseArray.put(8055, nativeAdWrapper.nativeAd.getInteractionType() == 1);
                sparseArray.put(8033, Boolean.FALSE);
                sparseArray.put(8082, (double) nativeAdWrapper.nativeAd.getAppScore());
                sparseArray.put(8056, appName);
                sparseArray.put(8057, nativeAdWrapper.nativeAd.getCorporationName());
                // The package size is stored twice: cast to int under 8047, and unchanged under
                // 8078.
                sparseArray.put(8047, (int) nativeAdWrapper.nativeAd.getAppPackageSize());
                sparseArray.put(8078, nativeAdWrapper.nativeAd.getAppPackageSize());
                sparseArray.put(8081, nativeAdWrapper.nativeAd.getAppVersion());
                sparseArray.put(8079, nativeAdWrapper.nativeAd.getPermissionInfoUrl());
                sparseArray.put(8080, nativeAdWrapper.nativeAd.getAppPrivacyUrl());
                // Anything thrown by this getter is printed and the key is left unset, so the rest
                // of the values are still sent.
                try {
                    sparseArray.put(8551, nativeAdWrapper.nativeAd.getIntroductionInfoUrl());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                sparseArray.put(8059, AdUtils.toInteractionType(nativeAdWrapper.nativeAd.getInteractionType()));
                // The price is sent only under client bidding and is floored at zero, so an eCPM
                // of -5 is sent as 0.0.
                if (nativeAdWrapper.isClientBidding()) {
                    sparseArray.put(8016, Math.max(nativeAdWrapper.nativeAd.getECPM(), 0.0d));
                }
                KsImage ksImage = null;
                // The material type picks the image mode under 8060: type 2 gives 3 with the first
                // image, type 3 gives 4 with all image URLs, types 1 and 8 give 5 with a cover
                // image, and anything else gives -1. For type 2 or 3 with no usable images, 8060
                // is not set at all.
                if (nativeAdWrapper.nativeAd.getMaterialType() == 2) {
                    if (!(nativeAdWrapper.nativeAd.getImageList() == null || nativeAdWrapper.nativeAd.getImageList().isEmpty() || nativeAdWrapper.nativeAd.getImageList().get(0) == null)) {
                        sparseArray.put(8060, 3);
                        ksImage = nativeAdWrapper.nativeAd.getImageList().get(0);
                    }
                } else if (nativeAdWrapper.nativeAd.getMaterialType() == 3) {
                    // The multi-image case records only URLs under 8053 and leaves ksImage null,
                    // so no single-image URL or size is sent.
                    if (!(nativeAdWrapper.nativeAd.getImageList() == null || nativeAdWrapper.nativeAd.getImageList().size() <= 0)) {
                        sparseArray.put(8060, 4);
                        ArrayList arrayList2 = new ArrayList();
                        for (KsImage ksImage2 : nativeAdWrapper.nativeAd.getImageList()) {
                            arrayList2.add(ksImage2.getImageUrl());
                        }
                        sparseArray.put(8053, arrayList2);
                    }
                } else if (nativeAdWrapper.nativeAd.getMaterialType() == 1 || nativeAdWrapper.nativeAd.getMaterialType() == 8) {
                    sparseArray.put(8060, 5);
                    // Video ads fall back to the first image when there is no cover image
                    ksImage = nativeAdWrapper.nativeAd.getVideoCoverImage();
                    if (ksImage == null && nativeAdWrapper.nativeAd.getImageList() != null && !nativeAdWrapper.nativeAd.getImageList().isEmpty() && nativeAdWrapper.nativeAd.getImageList().get(0) != null) {
                        ksImage = nativeAdWrapper.nativeAd.getImageList().get(0);
                    }
                } else {
                    sparseArray.put(8060, -1);
                }
                // The image URL, height and width are sent only when a single image was chosen
                // above.
                if (ksImage != null) {
                    sparseArray.put(8050, ksImage.getImageUrl());
                    sparseArray.put(8051, ksImage.getHeight());
                    sparseArray.put(8052, ksImage.getWidth());
                }
                nativeAdWrapper.notifyNativeValue(sparseArray);
                // Listeners are attached only after the values are sent, and the bridge, not the
                // wrapper, is added to the result.
                nativeAdWrapper.nativeAd.setVideoPlayListener(nativeAdWrapper.videoPlayHandler);
                nativeAdWrapper.nativeAd.setDownloadListener(nativeAdWrapper.downloadHandler);
                arrayList.add(gMBridge);
            }
            mediationAdLoaderBaseFunction.notifyAdSuccess(arrayList);
            return;
        }
        mediationAdLoaderBaseFunction.notifyAdFailed(80001, "返回广告位列表空");
    }
}
