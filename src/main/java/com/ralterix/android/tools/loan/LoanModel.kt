package com.ralterix.android.tools.loan

/** One row of a loan schedule: its number (str1, an integer) and four more columns. */
data class LoanModel(
    val str1: String,
    val str2: String,
    val str3: String,
    val str4: String,
    val str5: String
)
