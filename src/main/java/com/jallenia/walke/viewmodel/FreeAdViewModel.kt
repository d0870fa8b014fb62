/*
 * Declares a view model with no members of its own, built on BaseViewModel typed with
 * LazyReflectiveProvider<*>.
 */
package com.jallenia.walke.viewmodel

import com.jallenia.base.base.BaseViewModel
import app.redpacket.LazyReflectiveProvider

class FreeAdViewModel : BaseViewModel<LazyReflectiveProvider<*>>()
