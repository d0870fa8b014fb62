/*
 * Reads the SDK level by reflection once, when SdkVersion is first used, and falls back to null if
 * that fails.
 */
package app.compat

import app.platform.PlatformSupport

class VersionCompat : PlatformSupport() {

    object SdkVersion {
        /** 通过反射读取的 Android SDK 版本；读取失败或不大于 0 时为 null。 */
        @JvmField
        val value: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
