/*
 * Wraps the server's joke list; each joke holds only its text.
 */
package com.ralterix.android.tools.network.model

class JokeModel(val list: List<Joke>) {
    class Joke(val content: String)
}
