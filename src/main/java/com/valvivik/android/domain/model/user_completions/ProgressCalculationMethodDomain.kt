/*
 * Holds a progress calculation method's id and name, built from ProgressCalculationMethodLocal by
 * copying both fields without change.
 */
package com.valvivik.android.domain.model.user_completions

import com.valvivik.android.persistence.db.entity.user_completion.ProgressCalculationMethodLocal

data class ProgressCalculationMethodDomain(
    val id: Int,
    val name: String
)

fun ProgressCalculationMethodLocal.toDomain(): ProgressCalculationMethodDomain {
    return ProgressCalculationMethodDomain(
        id = this.id,
        name = this.name
    )
}
