package t5

/** A task chain's step under this package's name. */
typealias TaskChainStep = app.taskchain.TaskChain.Node
