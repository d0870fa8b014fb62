package com.ralterix.android.extrainfo

import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.RetrofitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Loads a project's extra information from the extra-info server (the "extraInfoHost" setting)
 * into layout. Nothing shows when the server has none for the project or cannot be reached.
 */
class ExtraInfoLoader(private val layout: ExtraInfoLayout) {

    internal interface ExtraInfoService {
        @FormUrlEncoded
        @POST("extraInfo/info")
        suspend fun info(@Field("projectId") projectId: String, @Field("projectKey") projectKey: String): BaseResponse<ExtraInfo?>
    }

    fun load(scope: CoroutineScope, projectId: String, projectKey: String, onClick: (ExtraInfo) -> Unit) = scope.launch {
        val host = GlobalContext.get().getProperty("extraInfoHost", "")
        runCatching { RetrofitFactory.getInstance().create(host, ExtraInfoService::class.java).info(projectId, projectKey) }
            .getOrNull()?.takeIf { it.code == 200 }?.data?.let { layout.show(it, onClick) }
    }
}
