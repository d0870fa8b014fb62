/*
 * A callback that takes one value of type T and returns nothing.
 */
package app.presenter.tasks

typealias RaceEntryCallback<T> = (T) -> Unit
