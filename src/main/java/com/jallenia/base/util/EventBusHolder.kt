package com.jallenia.base.util

/** The app's event bus under this package's name. */
typealias EventBusHolder = bus.EventBusHolder
