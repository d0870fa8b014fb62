// Stand-in for the mediation manager of a feed or draw ad (TTNativeAd.getMediationManager) in the
// GroMore mediation of the Pangle (CSJ) ad SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    /** True for an ad the SDK draws itself (an express ad). */
    boolean isExpress();
}
