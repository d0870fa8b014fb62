package com.jallenia.base.presenter

/** The WeChat sign-in's requests. */
class WxActivityPresenter : BasePresenter()
