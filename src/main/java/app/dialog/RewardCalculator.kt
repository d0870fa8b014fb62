package app.dialog

/** The gold a reward of point is worth to a user with userPoint gold (GoldConverter does it). */
object RewardCalculator {
    fun calculate(userPoint: Int, startPoint: Int, point: Int): Number = GoldConverter.convert(userPoint, startPoint, point)
}
