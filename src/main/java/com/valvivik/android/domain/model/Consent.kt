/*
 * Holds one consent entry as fixed, non-null values and compares, hashes and prints them field by
 * field in declaration order, so two entries with equal field values count as the same value.
 */
package com.valvivik.android.domain.model

/**
 * A consent entry the user can be asked to agree to.
 */
class Consent(
    val id: Int,
    val name: String,
    val content: String,
    val required: Boolean,
    val active: Boolean,
    val consentCompliant: Boolean,
    val created: String,
    val updated: String
) {
    /**
     * Stops at the first mismatch; the created and updated strings count too, so an entry that
     * differs only in updated is a different value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Consent) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (content != other.content) return false
        if (required != other.required) return false
        if (active != other.active) return false
        if (consentCompliant != other.consentCompliant) return false
        if (created != other.created) return false
        if (updated != other.updated) return false

        return true
    }

    /**
     * Starts from id rather than a constant and folds in the other seven fields with factor 31,
     * Booleans as 1 or 0, matching exactly the fields equals checks.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (if (required) 1 else 0)
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (if (consentCompliant) 1 else 0)
        result = 31 * result + created.hashCode()
        result = 31 * result + updated.hashCode()
        return result
    }

    override fun toString(): String {
        return "Consent(id=$id, name=$name, content=$content, required=$required, active=$active, consentCompliant=$consentCompliant, created=$created, updated=$updated)"
    }
}
