/*
 * Pairs a creator id with an optional name and gives the pair value equality and a matching hash.
 */
package com.valvivik.android.domain.model

/**
 * Creator of a piece of content.
 */
class ContentCreator(val id: Int, val name: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentCreator) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Example: id 2 with a null name hashes to 31*2+0 = 62.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentCreator(id=$id, name=$name)"
    }
}
