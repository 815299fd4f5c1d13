package com.valvivik.android.ui.fitness.fragment

import com.valvivik.android.domain.model.BundleContent
import po.q_2

object FitnessCategoryOrdinalMapper : (BundleContent) -> Int {

    /**
     * Ordinals follow declaration order, so reordering the enum constants changes this result.
     */
    override fun invoke(content: BundleContent): Int = q_2.F(content.fitnessCategory).ordinal

}
