/*
 * Declares an interface for objects that expose one read-only flow property.
 */
package app.stream

import sc.Flow as FlowSource

interface SourceHolder {
    val flow: FlowSource
}
