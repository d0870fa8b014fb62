package com.ralterix.android.tools.netlib

/** A signal reading the user recorded: the network's name and its signal, e.g. "dbm-55". */
data class WifiAnalysisHistoryBean(val name: String, val signal: String)
