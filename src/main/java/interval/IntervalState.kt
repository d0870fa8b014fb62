package interval

/** Whether an Interval is ticking. */
enum class IntervalState {
    STATE_ACTIVE,
    STATE_IDLE
}
