package com.jallenia.base.base

import androidx.lifecycle.ViewModel

/** The screens' view model; T names the data source a subclass works with. */
open class BaseViewModel<T> : ViewModel()
