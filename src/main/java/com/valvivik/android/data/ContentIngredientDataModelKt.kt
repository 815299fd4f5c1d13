/*
 * Converts an ingredient model into an entity tied to the given content id, copying the text
 * unchanged.
 */
package com.valvivik.android.data

import com.valvivik.android.persistence.db.entity.ContentIngredientEntity

fun ContentIngredientDataModel.toEntity(contentId: Int): ContentIngredientEntity {
    return ContentIngredientEntity(
        contentId = contentId,
        ingredient = ingredient,
    )
}
