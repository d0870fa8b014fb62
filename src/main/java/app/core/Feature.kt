package app.core

/** What DeviceHelper is (its helpers are all in its companion). */
interface Feature
