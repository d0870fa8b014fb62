/*
 * Holds one named physics entry, with a single formula string and its notes.
 */
package com.ralterix.android.tools.formula

data class FormulaPhysicsBean(
    val name: String,
    val formula: String,
    val notes: String
)
