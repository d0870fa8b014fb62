// Stand-in for the mediation manager of a splash ad (CSJSplashAd.getMediationManager) in the
// GroMore mediation of the Pangle (CSJ) ad SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager extends MediationBaseManager {
}
