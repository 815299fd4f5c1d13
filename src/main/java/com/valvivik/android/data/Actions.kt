/*
 * Copies all four action fields, nulls included, into the domain payload.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.PayloadActions

fun ActionsDataModel.toDomainModel(): PayloadActions {
    return PayloadActions(
        type = this.type,
        duration = this.duration,
        signalText = this.signalText,
        detailText = this.detailText,
    )
}
