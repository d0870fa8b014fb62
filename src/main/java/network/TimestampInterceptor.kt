/*
 * Turns each POST request with a form body into a JSON body with the same fields plus currentTime
 * in whole seconds. Every other request passes on unchanged.
 */
package network

import com.pelsavel.android.me.network.GsonFactory
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class TimestampInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.method == "POST" && request.body is FormBody) {
            val paramsMap = HashMap<String, String>()
            //添加原有参数
            val formBody = request.body as FormBody
            for (i in 0 until formBody.size)
                // Names and values are copied still URL-encoded; for a repeated name, the last
                // value wins.
                paramsMap[formBody.encodedName(i)] = formBody.encodedValue(i)
            //加入时间戳
            paramsMap["currentTime"] = (System.currentTimeMillis() / 1000L).toString()

            // currentTime replaces any form field of that name; for example 12345 ms becomes "12".
            // The JSON key order follows the HashMap, not the form.
            val body =
                GsonFactory.gson.toJson(paramsMap).toRequestBody(
                    "application/json;charset=utf-8".toMediaTypeOrNull()
                )


            request = request
                .newBuilder()
                .post(body)
                .build()
        }

        return chain.proceed(request)
    }
}
