/*
 * Builds a login request from a mobile number and a verification code, and sends it through
 * phoneLogin inside execute when invoked.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class PhoneLoginRequest(
    private val mobile: String,
    private val verifyCode: String
) {
    suspend operator fun invoke() = execute {
        getApi().phoneLogin(
            hashMapOf(
                "mobile" to mobile,
                "verifyCode" to verifyCode
            )
        )
    }
}
