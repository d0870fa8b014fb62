/*
 * Holds one named maths entry, with its list of formula strings and its notes.
 */
package com.ralterix.android.tools.formula

data class FormulaMathsBean(
    val name: String,
    val formulaList: List<String>,
    val notes: String
)
