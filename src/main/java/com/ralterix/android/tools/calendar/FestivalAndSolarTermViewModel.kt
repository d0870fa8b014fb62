/*
 * Fetches festivals and solar terms through BaseViewModel.load and posts each list to its LiveData
 * on success. A refused request shows the server's message, and a failed one shows nothing; in
 * both cases the LiveData keeps its previous value.
 */
package com.ralterix.android.tools.calendar

import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.network.model.SolarTermModel
import com.ralterix.android.tools.network.model.UpcomingFestivals
import java.util.Calendar

/** The coming festivals and this year's solar terms, from the server. */
class FestivalAndSolarTermViewModel : BaseViewModel<BaseRepository<*>>() {
    val festivalLiveData = MutableLiveData<List<UpcomingFestivals>>()
    val solarTermModelLiveData = MutableLiveData<List<SolarTermModel>>()

    fun doGetFestivalData() = load({ getApiLib().getUpcomingFestivals(HashMap()) }) { festivalLiveData.value = it }

    fun doGetSolarTermData() = load({
        // The year is read from the device clock when the call is made and sent to the server as
        // text.
        getApiLib().getSolarTerms(hashMapOf("year" to Calendar.getInstance().get(Calendar.YEAR).toString()))
    }) { solarTermModelLiveData.value = it }
}
