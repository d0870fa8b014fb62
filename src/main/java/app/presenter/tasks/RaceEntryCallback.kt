package app.presenter.tasks

import com.jallenia.base.data.bean.RaceBean

typealias RaceEntryCallback = (RaceBean) -> Unit
