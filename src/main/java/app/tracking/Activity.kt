/*
 * Holds one recorded tracking entry, with its value kept as text beside a separate unit string.
 */
package app.tracking

data class Activity(
    val id: Int,
    val name: String,
    val type: ActivityType,
    val value: String,
    val unitOfValue: String,
    val date: Long
) {
    override fun toString(): String {
        return "Activity(id=$id, name=$name, type=$type, value=$value, unitOfValue=$unitOfValue, date=$date)"
    }
}
