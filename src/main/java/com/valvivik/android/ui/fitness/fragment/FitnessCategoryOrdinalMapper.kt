/*
 * Returns the ordinal of the content's first fitness category; first() throws when the category
 * collection is empty.
 */
package com.valvivik.android.ui.fitness.fragment

import com.valvivik.android.domain.model.BundleContent

object FitnessCategoryOrdinalMapper : (BundleContent) -> Int {

    override fun invoke(content: BundleContent): Int = content.fitnessCategory.first().ordinal

}
