package com.jallenia.base.presenter

/** The scratch-card screen's requests (info, a card, more tries), each launched with its own handlers. */
class GuaguaActivityPresenter : BasePresenter()
