/*
 * Holds screen and window helpers: dp/px conversion, status bar and navigation bar heights, vendor
 * display settings read from Settings.Global or Settings.Secure, and toggles for the fullscreen
 * window flags. Sizes come from the Resources display metrics. getScreenHeight adds the navigation
 * bar height to heightPixels only on Xiaomi devices with gesture navigation on.
 */
package com.pelsavel.android.me.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

object DisplayHelper {
	/**
	 * Read once from the system Resources when the object loads; pxToDp and dpToPx use this value,
	 * while dp2px reads the density of the Context it is given.
	 */
	private val DENSITY: Float = Resources.getSystem().displayMetrics.density
	private const val VIVO_NAVIGATION_GESTURE: String = "navigation_gesture_on"
	private const val XIAOMI_FULLSCREEN_GESTURE: String = "force_fsg_nav_bar"
	private const val XIAOMI_DISPLAY_NOTCH_STATUS: String = "force_black"
	private const val HUAWAI_DISPLAY_NOTCH_STATUS: String = "display_notch_status"
	
	@JvmStatic
	fun dp2px(context: Context, dpVal: Int): Int =
		(getDensity(context) * dpVal + 0.5).toInt()
	
	private fun getResourceNavHeight(context: Context): Int {
		val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
		if (resourceId > 0) {
			return context.resources.getDimensionPixelSize(resourceId)
		}
		// Returns -1 when the platform has no navigation_bar_height dimen.
		return -1
	}
	
	@JvmStatic
	@SuppressLint("DiscouragedPrivateApi", "PrivateApi")
	fun getStatusBarHeight(context: Context): Int {
		if (DeviceHelper.isXiaomi()) {
			val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
			// On Xiaomi, the public android dimen lookup is used, and 0 is returned when it is
			// absent.
			return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
		}
		try {
			// Reflectively reads the status_bar_height field of the internal dimen class as a
			// resource id. Any failure is printed and ends with a return of 0.
			val c = Class.forName("com.android.internal.R\$dimen")
			val `obj` = c.getDeclaredConstructor().newInstance()
			val field = c.getField("status_bar_height")
			val x = Integer.parseInt(field?.get(`obj`).toString())
			val resourceId = x
			if (resourceId > 0) {
				return context.resources.getDimensionPixelSize(resourceId)
			}
		} catch (e1: Exception) {
			e1.printStackTrace()
		}
		return 0
	}
	
	/*XiaoMi*/
	fun xiaomiNavigationGestureEnabled(context: Context): Boolean =
		Settings.Global.getInt(
			context.contentResolver, XIAOMI_FULLSCREEN_GESTURE, 0
		) != 0
	
	/**
	 * The setting defaults to 0, so an absent value also counts as the notch being shown.
	 */
	fun xiaomiIsNotchSetToShowInSetting(context: Context): Boolean =
		Settings.Global.getInt(
			context.contentResolver, XIAOMI_DISPLAY_NOTCH_STATUS, 0
		) == 0
	
	/*Vivo*/
	fun vivoNavigationGestureEnabled(context: Context): Boolean =
		Settings.Secure.getInt(
			context.contentResolver, VIVO_NAVIGATION_GESTURE, 0
		) != 0
	
	/*Huawei*/
	@JvmStatic
	fun huaweiIsNotchSetToShowInSetting(context: Context): Boolean =
		Settings.Secure.getInt(
			context.contentResolver, HUAWAI_DISPLAY_NOTCH_STATUS, 0
		) == 0
	
	/**
	 * 取消全面屏
	 */
	fun cancelFullScreen(activity: Activity) {
		val window = activity.window
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
	}
	
	/**
	 * 设置全面屏
	 **/
	fun setFullScreen(activity: Activity) {
		val window = activity.window
		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
	}
	
	/**
	 * 判断窗口是否设置了全屏标志
	 */
	fun isFullScreen(activity: Activity): Boolean {
		val window = activity.window
		val lp = window.attributes
		// FLAG_FULLSCREEN is 0x400 (1024), so the masked value equals 1024 exactly when that bit
		// is set.
		return (lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024
	}
	
	fun getDensity(context: Context): Float =
		context.resources.displayMetrics.density
	
	fun getDisplayMetrics(context: Context): DisplayMetrics =
		context.resources.displayMetrics
	
	fun getScreenHeight(context: Context): Int {
		val displayMetrics = getDisplayMetrics(context)
		var screenHeight = displayMetrics.heightPixels
		// Both conditions must hold; on other devices heightPixels is returned unchanged.
		if (DeviceHelper.isXiaomi() && xiaomiNavigationGestureEnabled(context)) {
			//在小米设备上需要另加底部导航栏的高度
			screenHeight += getResourceNavHeight(context)
		}
		return screenHeight
	}
	
	fun getScreenWidth(context: Context): Int =
		getDisplayMetrics(context).widthPixels
	
	/**
	 * For example, 100px at density 3 gives 33.33 + 0.5, which truncates to 33dp.
	 */
	fun pxToDp(pxVal: Int): Int = (pxVal / DENSITY + 0.5f).toInt()
	
	fun dpToPx(dpVal: Int): Int = (dpVal * DENSITY + 0.5f).toInt()
	
	fun removeFromParent(view: View) {
		val parent = view.parent
		// Does nothing when the view has no parent or its parent is not a ViewGroup.
		if (parent is ViewGroup) {
			parent.removeView(view)
		}
	}
}
