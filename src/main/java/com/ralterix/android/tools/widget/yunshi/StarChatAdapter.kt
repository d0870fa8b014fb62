package com.ralterix.android.tools.widget.yunshi

import android.content.Context
import com.ralterix.android.tools.network.model.Article

/** The articles to chat about the constellation, in the same rows as those to read. */
class StarChatAdapter(context: Context, list: ArrayList<Article>) : StarReadAdapter(list)
