package com.ralterix.android.tools.network

import com.ralterix.android.tools.network.model.ZipCodeModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The tools server. Its paths appear nowhere in the sources: each is named after its method. Every
 * call is a form POST of the given fields.
 */
interface ApiLibService {

    /** Fields: postcode. */
    @FormUrlEncoded
    @POST("postCodeQuery")
    suspend fun postCodeQuery(@FieldMap params: HashMap<String, String>): BaseResponse<ZipCodeModel>
}
