/*
 * Three constants, AIR, TEMPERATURE and TYPHOON, with no fields or methods.
 */
package com.ralterix.android.tools.webutil

enum class WebViewEnum {
    AIR,
    TEMPERATURE,
    TYPHOON
}
