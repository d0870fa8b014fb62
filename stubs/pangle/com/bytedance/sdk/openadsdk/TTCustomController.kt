// Stand-in for com.bytedance.sdk.openadsdk.TTCustomController of the Pangle (CSJ) ad SDK: the
// privacy switches the app overrides in AdSdk.preInitGroMore.
package com.bytedance.sdk.openadsdk

abstract class TTCustomController {
    /** Whether the SDK may read the list of installed apps. */
    open fun alist(): Boolean = true

    open fun isCanUsePhoneState(): Boolean = true

    /** Extra privacy settings by name; null keeps the defaults. */
    open fun userPrivacyConfig(): Map<String, Any>? = null
}
