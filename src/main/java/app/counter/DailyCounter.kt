package app.counter

/** Today's count of interstitial ads shown after reward dialogs; the tabs start it again each day. */
object DailyCounter {
    var count = 0
}
