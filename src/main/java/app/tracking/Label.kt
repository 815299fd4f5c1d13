/*
 * Holds a label's id and name; its text form is the name alone.
 */
package app.tracking

data class Label(val id: Int, val name: String) {
    override fun toString(): String {
        return name
    }
}
