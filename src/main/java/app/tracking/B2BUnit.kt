/*
 * Pairs a numeric id with a display name for a unit.
 */
package app.tracking

data class B2BUnit(val id: Int, val name: String) {
    override fun toString(): String {
        return "B2BUnit(id=$id, name=$name)"
    }
}
