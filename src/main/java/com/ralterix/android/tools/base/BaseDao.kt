/*
 * An empty open base class; it gives its subclasses no members.
 */
package com.ralterix.android.tools.base

open class BaseDao
