package network

import com.ralterix.android.extrainfo.network.ApiResponse
import dd.i

suspend inline fun <reified T> asResult(
    crossinline block: suspend () -> ApiResponse<T>,
    crossinline onSuccess: suspend (response: ApiResponse<T>) -> Unit = {},
    crossinline transform: (T?) -> T? = { it }
): Result2<T?> {

    try {

        val response = block()
        // A reply that is not successful becomes an Error carrying its own code and message.
        if (response.isSuccessful.not()) {
            return Result2.Error(BusinessException(response.code, response.msg))
        }

        // onSuccess runs before transform, and only for successful replies.
        onSuccess.invoke(response)
        return Result2.Success(transform(response.data))

    } catch (throwable: Throwable) {
        return if (throwable is i) {

            // A 403 skips reading the error body and gives code -100.
            if (throwable.a == 403) {
                return Result2.Error(BusinessException(-100, throwable.message))
            }

            // If the error body parses as an ApiResponse, its code and message are returned;
            // anything else gives -100.
            throwable.b?.c?.let { responseBody ->
                try {
                    // 使用ResponseBody，不关闭
                    val value = responseBody.charStream()
                    val json = GsonHolder.gson.fromJson(
                        value,
                        ApiResponse::class.java
                    )

                    if (json != null) {
                        return Result2.Error(BusinessException(json.code, json.msg))
                    } else {
                        Result2.Error(BusinessException(-100, throwable.message))
                    }

                } catch (e: java.lang.Exception) {
                    Result2.Error(BusinessException(-100, e.message))
                }

            } ?: Result2.Error(BusinessException(-100, throwable.message))
        } else {
            // Any other failure is reported as code -100 with the exception message.
            Result2.Error(BusinessException(-100, throwable.message))
        }
    }
}
