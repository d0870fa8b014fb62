package com.ralterix.android.tools.calendar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.BaseResponse
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.SolarTermModel
import com.ralterix.android.tools.network.model.UpcomingFestivals
import kotlinx.coroutines.launch
import toast.ToastUtil
import java.util.Calendar

/** The coming festivals and this year's solar terms, from the server. */
class FestivalAndSolarTermViewModel : BaseViewModel<BaseRepository<*>>() {
    val festivalLiveData = MutableLiveData<List<UpcomingFestivals>>()
    val solarTermModelLiveData = MutableLiveData<List<SolarTermModel>>()

    fun doGetFestivalData() = load(festivalLiveData) { getApiLib().getUpcomingFestivals(HashMap()) }

    fun doGetSolarTermData() = load(solarTermModelLiveData) {
        getApiLib().getSolarTerms(hashMapOf("year" to Calendar.getInstance().get(Calendar.YEAR).toString()))
    }

    /** Posts the answer's data; a refused request shows the server's message, a failed one nothing. */
    private fun <T> load(live: MutableLiveData<T>, request: suspend () -> BaseResponse<T>) {
        viewModelScope.launch {
            val response = try {
                request()
            } catch (e: Throwable) {
                null
            } ?: return@launch
            if (response.code == 200) live.value = response.data else ToastUtil.show(response.msg)
        }
    }
}
