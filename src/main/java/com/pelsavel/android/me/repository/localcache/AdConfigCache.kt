/*
 * Stores ad configuration flags in the "adConfig" cache through property delegates, with setters
 * limited to the module. isBlack and businessId use observable delegates whose callbacks push new
 * values into StateFlows. Collectors of isBlackFlow and businessIdFlow therefore see later writes.
 * Both flows start from the cached values read when the object initializes.
 */
package com.pelsavel.android.me.repository.localcache

import android.util.Log
import androidx.annotation.Keep
import com.pelsavel.android.me.cache.Cache
import com.pelsavel.android.me.cache.CacheFactory
import com.pelsavel.android.me.cache.boolCache
import com.pelsavel.android.me.cache.boolCacheWithDefault
import com.pelsavel.android.me.cache.observableStringCache
import com.pelsavel.android.me.cache.stringCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Keep
object AdConfigCache {

    /**
     * The cache is created only on first property access, not when the object loads.
     */
    private val cache: Cache<String?> by lazy(LazyThreadSafetyMode.NONE) { CacheFactory.createCache("adConfig") }

    // 黑名单状态, "1" 为命中
    var isBlack: String by observableStringCache("-1", { onBlackChanged(it) }) { cache }
        internal set

    // 合规审查结果{true:已审查，false:未审查}
    var isCompliant: Boolean by boolCache { cache }
        internal set

    // 合规审查广告是否初始化成功
    var compliantAdInit: Boolean by boolCacheWithDefault(false) { cache }
        internal set

    var businessId: String by observableStringCache("", { onBusinessIdChanged(it) }) { cache }
        internal set

    var blackType: String by stringCache { cache }
        internal set

    /**
     * This reads businessId, which queries the cache, so the flow starts with the stored value
     * rather than an empty one.
     */
    private val _businessIdFlow = MutableStateFlow(businessId)
    val businessIdFlow: Flow<String> = _businessIdFlow.asStateFlow()

    /**
     * A cached "1" gives true. The default "-1", or any other value, gives false.
     */
    private val _isBlackFlow = MutableStateFlow(isBlack == "1")
    val isBlackFlow: Flow<Boolean> = _isBlackFlow.asStateFlow()

    private fun onBlackChanged(new: String) {
        // A StateFlow skips equal values, so changing isBlack from "0" to "-1" maps both to false
        // and emits nothing new.
        _isBlackFlow.value = new == "1"
        Log.i("CJAdSdk", "onBlackChanged: $new ${_isBlackFlow.value}")
    }

    private fun onBusinessIdChanged(new: String) {
        _businessIdFlow.value = new
    }
}
