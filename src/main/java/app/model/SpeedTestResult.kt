package app.model

/**
 * One speed test run (SpeedTester): the network type (a ConnectivityManager type, -1 for none),
 * the ping in ms, and the download and upload speeds in bytes per second, each sample and their
 * average.
 */
class SpeedTestResult {
    var networkType = 0
    var pingMs = 0L
    val downloadSamples = mutableListOf<Long>()
    val uploadSamples = mutableListOf<Long>()
    var downloadAverage = 0L
    var uploadAverage = 0L
}
