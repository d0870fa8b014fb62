package app.event

import com.jallenia.base.data.bean.EarnGoldBean

/** Posted by the home tab with the sign-in and task data it received. */
class EarnGoldEvent {
    var earnGoldBean: EarnGoldBean? = null
}
