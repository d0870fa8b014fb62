package app.type

/** The kinds of the home tab's floating items (RandomDataBean.randomType): gold, a level's reward, a game. */
enum class PointType(val code: Int) {
    point(1), barrier(2), h5(3);

    val value get() = code
}
