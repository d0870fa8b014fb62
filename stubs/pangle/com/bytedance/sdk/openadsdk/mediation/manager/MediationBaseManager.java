// Stand-in for the mediation manager of the GroMore mediation in the Pangle (CSJ) ad SDK, which
// every loaded ad gives through getMediationManager(); the callers never name its type. Java, so
// that Kotlin callers may read isReady/isExpress either as a property or as a call.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    /** The network and eCPM of the shown ad; null until it has been shown. */
    MediationAdEcpmInfo getShowEcpm();

    /** The network and eCPM that won the load. */
    MediationAdEcpmInfo getBestEcpm();

    void destroy();
}
