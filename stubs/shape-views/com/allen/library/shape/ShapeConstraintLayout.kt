// Stand-in for SuperTextView's shape views (com.allen.library, not served by the registry): a ConstraintLayout whose
// background is drawn from the shape attributes of its layout (see ShapeAttributes) or from code.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.allen.library.data.AttributeSetData

open class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val attributeSetData: AttributeSetData = ShapeAttributes.read(context, attrs)

    var shapeBuilder: ShapeBuilder? = ShapeBuilder(attributeSetData)

    init {
        // Without any shape attribute the layout's own background stays.
        if (attributeSetData.fromLayout) shapeBuilder?.c(this)
    }
}
