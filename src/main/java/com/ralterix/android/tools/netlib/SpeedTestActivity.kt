package com.ralterix.android.tools.netlib

/** The network tools' speed-test screen under the name date/ClickActionListener (code 2) calls it by. */
typealias SpeedTestActivity = TestSpeedLibActivity
