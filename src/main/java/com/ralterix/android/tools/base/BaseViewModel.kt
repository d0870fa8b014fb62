package com.ralterix.android.tools.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterix.android.tools.network.BaseResponse
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * The view model of the tools screens. Concrete, so screens with nothing of their own use it as is.
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel() {
    /** Hands the answer's data to onData; a refused request shows the server's message, a failed one nothing. */
    protected fun <T> load(request: suspend () -> BaseResponse<T>, onData: (T) -> Unit) {
        viewModelScope.launch {
            val response = try {
                request()
            } catch (e: Throwable) {
                null
            } ?: return@launch
            if (response.code == 200) onData(response.data) else ToastUtil.show(response.msg)
        }
    }
}
