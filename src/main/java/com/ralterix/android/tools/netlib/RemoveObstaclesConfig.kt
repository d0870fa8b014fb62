/*
 * Holds plain mutable settings, each with a default, grouped by the screen they feed: the
 * fragment's two grids, then the network, obstacle, IP, speed-test, Wi-Fi analysis and scanning
 * screens. A caller creates one, overrides fields and passes it on. Being Serializable, it travels
 * as an intent extra, as RemoveObstaclesActivity.startActivity sends it. Every field is a var with
 * no setter logic, so values such as span counts are used exactly as given.
 */
package com.ralterix.android.tools.netlib

import android.graphics.Color
import java.io.Serializable

/**
 * What RemoveObstaclesFragment shows (its two grids: tiles, item layouts, columns, spacing in dp
 * and colour) and how it opens the screens of its tiles (their layouts, ad types, status-bar
 * fonts and items). A null layout is the screen's own.
 */
class RemoveObstaclesConfig : Serializable {
    /**
     * Both lists start empty, so the caller must supply the tiles.
     */
    var mainData: List<RemoveObstaclesBean> = emptyList()
    var secondaryData: List<RemoveObstaclesBean> = emptyList()
    var mainItemLayoutResId = R.layout.item_remove_obstacles
    var secondaryItemLayoutResId = R.layout.item_remove_obstacles
    var mainSpanCount = 3
    var secondarySpanCount = 4
    var mainSpaceRow = 10
    var mainSpaceColumns = 10
    var mainSpaceColor = Color.TRANSPARENT
    var secondarySpaceRow = 10
    var secondarySpaceColumns = 10
    var secondarySpaceColor = Color.TRANSPARENT

    var newWorkLayoutResId: Int? = null
    var newWorkAdType = 0
    var newWorkStatusBarDarkFont = true

    var layoutResIdRemoveObstacles: Int? = null
    var adTypeRemoveObstacles = 0
    var statusBarDarkFontRemoveObstacles = true

    var ipLayoutResId: Int? = null
    var ipPhoneImageResId: Int? = null
    var ipStatusBarDarkFont = true

    var testSpeedLayoutResId: Int? = null
    var testSpeedItemLayoutResId = R.layout.item_test_speed
    var testSpeedAdType = 0
    var testSpeedStatusBarDarkFont = true
    var testSpeedTitle: String? = null

    var wifiAnalysisLayoutResId: Int? = null
    var wifiAnalysisAdType = 0
    var wifiAnalysisStatusBarDarkFont = true
    var wifiAnalysisHistoryItemLayoutResId = R.layout.item_wifi_analysis_history
    var wifiAnalysisHistoryItemSpaceHeight = 1
    var wifiAnalysisHistoryItemSpaceColor = Color.parseColor("#F1F1F1")

    var scanningInternetLayoutResId: Int? = null
    var scanningInternetItemLayoutResId = R.layout.item_scanning_internet
    /**
     * Unlike the other screens, scanning defaults to ad type 1 and a light status-bar font.
     */
    var scanningInternetAdType = 1
    var scanningInternetStatusBarDarkFont = false
    /**
     * ScanningInternetAdapter colours only the address when this is 0. Any other value colours the
     * type name too.
     */
    var scanningInternetItemStyleType = 0
    var scanningInternetItemIconMyselfResId = R.mipmap.scanning_myself
    var scanningInternetItemIconOtherResId = R.mipmap.scanning_other
    /**
     * ScanningInternetAdapter gives the Myself colour to rows whose suffix is non-empty and the
     * Other colour to the rest.
     */
    var scanningInternetItemColorMyself = Color.parseColor("#365EEC")
    var scanningInternetItemColorOther = Color.parseColor("#36383E")
    var scanningInternetItemMyselfTypeName = "通用设备"
    var scanningInternetItemOtherTypeName = "未知"
    var scanningInternetItemMyselfSuffix = "（当前设备）"
}
