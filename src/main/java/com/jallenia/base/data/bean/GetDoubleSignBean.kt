package com.jallenia.base.data.bean

/** The doubled sign-in reward is a reward like any other. */
typealias GetDoubleSignBean = GetGoldBean
