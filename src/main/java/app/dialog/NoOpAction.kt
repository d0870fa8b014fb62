package app.dialog

/**
 * 默认不执行
 */
internal object NoOpAction : () -> Unit {
    /**
     * Does nothing.
     */
    override fun invoke() {}
}
