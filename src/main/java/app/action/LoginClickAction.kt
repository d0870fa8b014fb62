package app.action

/** The Me tab's signed-in row (kind 5) opens the personal screen, as the head does. */
typealias LoginClickAction = HeadClickAction
