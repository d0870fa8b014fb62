package com.ralterix.android.tools.network.model

/** The constellation's two article lists: to chat about (article) and to read (article2). */
class StarChatReadModel(val article: ArrayList<Article>, val article2: ArrayList<Article>)
