package crypto

import android.text.TextUtils
import android.util.Base64
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The AES helpers of the ad server's protocol (moved here from app.util.CoreUtils, where nothing
 * called them): AES/CBC/PKCS5, the key left-padded with '0' to 16 characters, Base64 text.
 */
object CryptoHelper {

    fun encrypt(str: String, aesKey: String): String {
        var mooKey = aesKey
        if (TextUtils.isEmpty(str)) return ""
        // The key is left-padded with '0' to 16 characters and also serves as the IV
        if (mooKey.length > 16) {
            return ""
        } else if (mooKey.length < 16) {
            val mo = StringBuffer()
            for (i in 0 until 16 - mooKey.length) {
                mo.append("0")
            }
            mooKey = mo.toString() + mooKey
        }
        try {
            val ivSpec = IvParameterSpec(mooKey.toByteArray())
            val keyspec = SecretKeySpec(mooKey.toByteArray(), "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivSpec)
            val encrypted = cipher.doFinal(str.toByteArray())
            var encoded: String? = Base64.encodeToString(encrypted, Base64.DEFAULT)

            if (encoded != null) {
                val p = Pattern.compile("\\s*|\t|\r|\n")
                val m = p.matcher(encoded)
                encoded = m.replaceAll("")
            }
            return encoded ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun decrypt(str: String, aesKey: String): String {
        var mooKey = aesKey
        // The key is left-padded with '0' to 16 characters and also serves as the IV
        if (mooKey.length > 16) {
            return ""
        } else if (mooKey.length < 16) {
            val mo = StringBuffer()
            for (i in 0 until 16 - mooKey.length) {
                mo.append("0")
            }
            mooKey = mo.toString() + mooKey
        }
        try {
            val ivSpec = IvParameterSpec(mooKey.toByteArray())
            val keyspec = SecretKeySpec(mooKey.toByteArray(), "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivSpec)
            val encrypted = cipher.doFinal(Base64.decode(str, Base64.DEFAULT))
            return String(encrypted)
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return str
    }
}
