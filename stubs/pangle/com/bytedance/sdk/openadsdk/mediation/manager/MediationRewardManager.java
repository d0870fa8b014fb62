// Stand-in for the mediation manager of a reward video ad (TTRewardVideoAd.getMediationManager) in
// the GroMore mediation of the Pangle (CSJ) ad SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationRewardManager extends MediationBaseManager {
    /** Loaded, not yet shown and not destroyed. */
    boolean isReady();
}
