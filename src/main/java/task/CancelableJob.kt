package task

/** The job the dispatchers' cancel kinds stop (DispatchClickListener 1, MultiActionListener 2). */
typealias CancelableJob = kotlinx.coroutines.Job
