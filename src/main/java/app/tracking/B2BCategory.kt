/*
 * Pairs a numeric id with a display name for a category.
 */
package app.tracking

data class B2BCategory(val id: Int, val name: String) {
    override fun toString(): String {
        return "B2BCategory(id=$id, name=$name)"
    }
}
