/*
 * Lists the two permission kinds: phone status and location.
 */
package com.ralterix.android.tools.base

enum class PermissionTypeEnum{
    PHONE_STATUS,
    LOCATION
}
