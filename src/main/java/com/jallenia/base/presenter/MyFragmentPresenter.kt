package com.jallenia.base.presenter

/** The Me tab's requests. */
class MyFragmentPresenter : BasePresenter()
