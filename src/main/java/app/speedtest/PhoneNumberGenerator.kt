/*
 * Builds a masked mobile number: a random prefix from the fixed list, four asterisks, then four
 * random digits.
 */
package app.speedtest

//随机手机号
object PhoneNumberGenerator {

    val phonePrefixes: Array<String>


    init {
        val prefixs =
            "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153,186,133,189"

        phonePrefixes = prefixs.split(",").toTypedArray()

    }

    fun generatePhoneNumber(): String {
        val index = (0 + (phonePrefixes.size) * Math.random()).toInt()
        val prefix = phonePrefixes[index]
        val middle = (1 + 888 * Math.random() + 10000).toInt().toString().substring(1)

        // 1..9100 plus 10000 gives 10001..19100; dropping the first digit leaves 0001..9100, so a
        // random value of 0.5 gives 4551.
        val last4 = ((1 + 9100 * Math.random()).toInt() + 10000).toString().substring(1)
        return "$prefix****$last4"
    }
}
