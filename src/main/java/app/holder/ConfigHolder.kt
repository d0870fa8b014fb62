package app.holder

import app.config.Config

object ConfigHolder {

    /**
     * Stays null until something assigns it, so every reader must handle null.
     */
    var config: Config? = null

}
