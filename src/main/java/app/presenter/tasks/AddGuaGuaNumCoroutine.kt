/*
 * Calls the addGuaGuaNum API through execute on the presenter, sending an empty parameter map.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.presenter.GuaguaActivityPresenter

suspend fun GuaguaActivityPresenter.addGuaGuaNum()= execute { getApi().addGuaGuaNum(hashMapOf<String, String>()) }
