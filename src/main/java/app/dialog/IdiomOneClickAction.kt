package app.dialog

import android.text.Html
import android.view.View
import android.widget.TextView
import com.jallenia.base.data.bean.SubmitAnswer

/** The result dialog's first idiom, tapped: it is selected, and its meaning and source show. */
class IdiomOneClickAction(
    private val idiomOne: TextView, private val idiomTwo: TextView, private val des: TextView,
    private val data: SubmitAnswer, private val source: TextView
) : (View) -> Unit {
    override fun invoke(view: View) = showIdiom(idiomOne, idiomTwo, des, source, data.idiomOneDesc, data.idiomOneSource)
}

/** The result dialog's second idiom, tapped: it is selected, and its meaning and source show. */
class IdiomTwoClickAction(
    private val idiomOne: TextView, private val idiomTwo: TextView, private val des: TextView,
    private val data: SubmitAnswer, private val source: TextView
) : (View) -> Unit {
    override fun invoke(view: View) = showIdiom(idiomTwo, idiomOne, des, source, data.idiomTwoDesc, data.idiomTwoSource)
}

private fun showIdiom(selected: TextView, other: TextView, des: TextView, source: TextView, desText: String, sourceText: String) {
    selected.isSelected = true
    other.isSelected = false
    des.text = Html.fromHtml("<b><font>释义：</font></b>$desText")
    source.text = Html.fromHtml("<b><font>出处：</font></b>$sourceText")
}
