package app.step

/** The step store under this package's name. */
typealias StepStore = step.StepStore
