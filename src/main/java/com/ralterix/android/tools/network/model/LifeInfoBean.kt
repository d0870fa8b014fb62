package com.ralterix.android.tools.network.model

import java.io.Serializable

/** An index of daily life in the weather (WeatherHomeBean's lifeIndexList); nothing reads its fields. */
class LifeInfoBean : Serializable
