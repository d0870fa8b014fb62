package com.ralterix.android.tools.calendar

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.MMKVUtil
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.YearByHoliday

/**
 * The holidays of the calendars: getYearHoliday asks the server, keeps the answer in MMKV under
 * "holiday" (JSON of YearByHoliday), posts the holidays and then refreshHoliday. A failed request
 * leaves what was kept.
 */
class CalendarFragmentViewModel : BaseViewModel<BaseRepository<*>>() {
    val holidaysLive = MutableLiveData<List<YearByHoliday.Holiday>?>()
    val refreshHoliday = MutableLiveData<Boolean>()

    fun getYearHoliday() = load({ getApiLib().getYearHoliday(HashMap()) }) {
        MMKVUtil.save("holiday", Gson().toJson(it))
        holidaysLive.value = it.holidays
        refreshHoliday.value = true
    }
}
