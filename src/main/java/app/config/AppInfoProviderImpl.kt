/*
 * Answers the ad layer's app-info queries: the name from resources, the version from the package
 * manager, and the client and project ids from AppConfig, all read on every access.
 */
package app.config

import android.content.Context
import app.dialog.AppConfig
import com.csxh.health.R
import com.pelsavel.android.me.core.config.AppInfoProvider

/** The app's name, version and server ids for the ad layer. */
class AppInfoProviderImpl(private val context: Context) : AppInfoProvider {
    override val appName: String get() = context.getString(R.string.app_name)
    /**
     * versionName can be null; an empty string is returned then.
     */
    override val version: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    override val appClient: String get() = AppConfig.appClient
    override val projectId: String get() = AppConfig.projectId
}
