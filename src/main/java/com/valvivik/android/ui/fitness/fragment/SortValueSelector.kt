/*
 * Selects each content's sortValue as a key; the key is typed Any?, so it may be null.
 */
package com.valvivik.android.ui.fitness.fragment

import com.valvivik.android.domain.model.BundleContent

object SortValueSelector : (BundleContent) -> Any? {

    override fun invoke(content: BundleContent): Any? = content.sortValue

}
