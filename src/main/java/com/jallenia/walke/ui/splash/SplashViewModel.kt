package com.jallenia.walke.ui.splash

import com.jallenia.base.base.BaseViewModel

/** The launcher's view model (Koin's viewModelModule); the splash itself runs in the ad layer. */
class SplashViewModel : BaseViewModel<Nothing>()
