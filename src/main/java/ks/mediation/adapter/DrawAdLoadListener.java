/*
 * Takes an ad SDK's draw-ad load results and forwards them to the loader in holder. Each non-null
 * ad goes into a DrawAdWrapper that shares the loader's bridge function and gets this listener's
 * context, slot values and bidding flag, extras and an interaction listener. The bridges are then
 * reported as a success list. Empty or all-null results and SDK errors become failures, and each
 * path returns silently while holder.loader is null.
 */
package ks.mediation.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DrawAdLoadListener implements KsLoadManager.DrawAdListener {

  public final DrawAdLoader.LoaderHolder holder;
  public final Context context;
  public final MediationAdSlotValueSet slotValues;
  public final boolean bidding;

  public DrawAdLoadListener(DrawAdLoader.LoaderHolder holder, Context context,
                     MediationAdSlotValueSet slotValues, boolean bidding) {
    this.holder = holder;
    this.context = context;
    this.slotValues = slotValues;
    this.bidding = bidding;
  }

  @Override public final void onDrawAdLoad(@Nullable List<KsDrawAd> drawAds) {
    // Null and empty lists are handled alike: a fixed failure code and message go to the loader.
    if (drawAds == null || drawAds.size() == 0) {
      DrawAdLoader.LoaderHolder h = holder;
      boolean ready = h.loader != null;
      if (!ready) {
        return;
      }
      h.loader.notifyAdFailed(80001, "\u8bf7\u6c42\u6210\u529f\uff0c\u4f46\u65e0\u5e7f\u544a\u53ef\u7528");
      return;
    }

    if (holder.loader == null) {
      return;
    }
    ArrayList<Object> beans = new ArrayList<>();
    Iterator<KsDrawAd> it = drawAds.iterator();
    while (it.hasNext()) {
      KsDrawAd drawAd = it.next();
      if (drawAd == null) {
        continue;
      }
      DrawAdLoader.LoaderHolder h = holder;
      // The bridge handed to the wrapper is also what goes into beans, so the success list holds
      // bridges, not SDK ads.
      java.util.function.Function<android.util.SparseArray<Object>, Object> gmAd = h.loader.getGMBridge();
      DrawAdWrapper wrapper = new DrawAdWrapper(h.loader, gmAd);
      wrapper.contextRef = new WeakReference<>(context);
      wrapper.drawAd = drawAd;
      wrapper.slotValues = slotValues;
      wrapper.bidding = bidding;
      SparseArray<Object> extras = new SparseArray<>();
      // The flag is true only when the SDK interaction type equals 1; the raw type is also
      // converted through InteractionTypes and stored under a second key.
      boolean isVideo = wrapper.drawAd.getInteractionType() == 1;
      extras.put(8055, isVideo);
      int gmType = InteractionTypes.convert(wrapper.drawAd.getInteractionType());
      extras.put(8059, gmType);
      // A price is attached only for client bidding, and negative eCPM is clamped, so -5 becomes
      // 0.0.
      if (wrapper.isClientBidding()) {
        double ecpm = wrapper.drawAd.getECPM();
        double ecpmVal = Math.max(ecpm, 0.0);
        extras.put(8016, ecpmVal);
      }
      extras.put(8033, true);
      wrapper.notifyNativeValue(extras);
      wrapper.drawAd.setAdInteractionListener(new DrawAdInteractionListener(wrapper));
      beans.add(gmAd);
    }
    // An empty list here means every element was null, which is reported as the same failure as an
    // empty result.
    if (beans.size() > 0) {
      holder.loader.notifyAdSuccess(beans);
    } else {
      holder.loader.notifyAdFailed(80001, "\u8bf7\u6c42\u6210\u529f\uff0c\u4f46\u65e0\u5e7f\u544a\u53ef\u7528");
    }
  }

  @Override public final void onError(int code, String msg) {
    DrawAdLoader.LoaderHolder h = holder;
    boolean ready = h.loader != null;
    if (!ready) {
      return;
    }
    h.loader.notifyAdFailed(code, msg);
  }
}
