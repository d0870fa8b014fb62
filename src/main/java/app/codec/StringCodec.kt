package app.codec

/** The code's hidden strings: they stay as they are written, undecoded. */
object StringCodec {
    fun decode(value: String): String = value
}
