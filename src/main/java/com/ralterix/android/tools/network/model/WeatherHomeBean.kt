/*
 * Holds a parsed weather response: current conditions, a list of daily forecasts and a list of
 * hourly forecasts, filled by Gson from the JSON keys named in the annotations. The nested classes
 * are the types of those parts, and every property starts with a default, so a missing key leaves
 * a usable value instead of null.
 */
package com.ralterix.android.tools.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Describe: 天气实体类
 */

class WeatherHomeBean : Serializable {
    //    实时信息
    @SerializedName("realtimeData")
    var realtimeData: RealTimeBean = RealTimeBean()

    //    日预报
    @SerializedName("dailyList")
    var weatherDailyList: ArrayList<ItemDailyBean> = ArrayList()

    //    小时预报
    @SerializedName("hourlyList")
    var hourlyList: ArrayList<ItemHourBean> = ArrayList()

    /**
     * These four bounds have no annotation, so Gson reads them from keys with the same names; if
     * those keys are absent, they keep 10 and -10.
     */
    var maxTop = 10
    var minTop = -10
    var maxBottom = 10
    var minBottom = -10

    /**
     * Temperature and humidity arrive here as text, while wind speed and air quality arrive as
     * numbers.
     */
    class RealTimeBean : Serializable {
        @SerializedName("temperature")
        var temperature: String = ""

//        天气状况
        @SerializedName("skycon")
        var skycon: String = ""

//        天气状况显示
        @SerializedName("skyconDescription")
        var skyconDescription: String = ""

//        风向
        @SerializedName("windDirection")
        var windDirection: String = ""

//        风速
        @SerializedName("windSpeed")
        var windSpeed: Int = 0

//        空气质量等级
        @SerializedName("aqiEnum")
        var aqiEnum: Int = 0

//        空气质量
        @SerializedName("aqi")
        var aqi: Int = 0

//        湿度
        @SerializedName("humidity")
        var humidity: String = ""

//        天气预警
        @SerializedName("alertShortTitle")
        var alertShortTitle: String = ""

//        生活指数
        @SerializedName("lifeIndexList")
        var lifeList: ArrayList<LifeInfoBean> = ArrayList()
    }

    //    日预报信息
    class ItemDailyBean : Serializable {

        /**
         * The daily keys run from b to i with no a, so any key change in the JSON must be matched
         * here.
         */
        @SerializedName("b")
        var airQuality = 0

        @SerializedName("c")
        var morningSkyconNum = 0

        @SerializedName("d")
        var afternoonSkyconNum = 0

        @SerializedName("e")
        var maxTemperature = 0

        @SerializedName("f")
        var minTemperature = 0

        @SerializedName("g")
        var maxWind = 0

        @SerializedName("h")
        var minWind = 0

        @SerializedName("i")
        var windDescNum = 0
    }

    //    小时预报
    class ItemHourBean : Serializable {
        @SerializedName("a")
        var time: String = ""

        @SerializedName("b")
        var temperature: String = ""

        @SerializedName("c")
        var skycon: String = ""

    }
}
