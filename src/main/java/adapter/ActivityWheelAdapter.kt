package adapter

import android.content.Context
import com.wx.wheelview.adapter.ArrayWheelAdapter

/** The rows of the tools' wheel pickers: each string as its text. */
class ActivityWheelAdapter(context: Context) : ArrayWheelAdapter<String>(context)
