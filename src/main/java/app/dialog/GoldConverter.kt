package app.dialog

/** The gold an amount is worth to the user: double while double mode is on (startDoublePoint 1). */
object GoldConverter {
    fun convert(point: Int, startDoublePoint: Int, amount: Long): Long = if (startDoublePoint == 1) amount * 2 else amount
    fun convert(point: Int, startDoublePoint: Int, amount: Int): Long = convert(point, startDoublePoint, amount.toLong())
    fun doubleGold(point: Int, startDoublePoint: Int, taskPoint: Int) = convert(point, startDoublePoint, taskPoint)
}
