package app.holder

import org.koin.core.Koin

object ConfigHolder {

    /**
     * The Koin that App starts; null until then, so every reader must handle null.
     */
    var config: Koin? = null

}
