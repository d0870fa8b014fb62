// Stand-in for SuperTextView's shape views (com.allen.library, not served by the registry): the
// project's code names the attribute data class by its shrunk name r1.a_2.
package r1

typealias a_2 = com.allen.library.data.AttributeSetData
