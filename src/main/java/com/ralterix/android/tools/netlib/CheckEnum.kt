/*
 * Two-value enum, PHONE and IP, with no fields or methods.
 */
package com.ralterix.android.tools.netlib

enum class CheckEnum {
    PHONE,IP
}
