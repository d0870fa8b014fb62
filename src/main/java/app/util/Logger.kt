package app.util

/** The step-data encryption under its other name: see crypto.Logger. */
object Logger {
    fun encrypt(plain: String, salt: String): String = crypto.Logger.encrypt(plain, salt)
}
