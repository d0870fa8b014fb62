package app.task

/** A task chain's step under this package's names. */
typealias TaskChainStep = app.taskchain.TaskChain.Node
typealias SignStepCallback = app.taskchain.TaskChain.Node
