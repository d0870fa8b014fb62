package com.ralterix.android.tools.network

/** The tools build their Retrofit services with the app's factory (it sends the user's token too). */
typealias RetrofitFactory = com.jallenia.base.data.net.RetrofitFactory
