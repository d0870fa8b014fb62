package com.ralterix.android.tools.base

import androidx.lifecycle.ViewModel

/**
 * The view model of the tools screens. Concrete, so screens with nothing of their own use it as is.
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel()
