/*
 * Copies each field of a deserialized consent one-to-one into the domain Consent, with no
 * conversion or defaults.
 */
package com.valvivik.android.data

import com.valvivik.android.domain.model.Consent

fun ConsentDataModel.toDomainModel() =
    Consent (
        id = this.id,
        name = name,
        content = content,
        required = required,
        active = active,
        consentCompliant = consentCompliant,
        created = created,
        updated = updated
    )
