package com.jallenia.walke.net

import com.jallenia.base.data.bean.TodayInHistoryBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Calendar facts, served next to the app server. */
interface FestivalService {

    /** Events of the month/day given. */
    @FormUrlEncoded
    @POST("festival/todayInHistory")
    suspend fun todayInHistory(@FieldMap map: HashMap<String, String>): BaseResponse<ArrayList<TodayInHistoryBean>>
}
