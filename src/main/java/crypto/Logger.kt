package crypto

/**
 * The step data sent to the server: the text encrypted with the user's step salt as the key.
 */
object Logger {
    fun encrypt(plain: String, salt: String): String = CryptoHelper.encrypt(plain, salt)
}
