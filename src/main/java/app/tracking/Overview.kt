/*
 * Holds a changeable summary for one activity type: a value, an entry count, an optional unit and
 * a time.
 */
package app.tracking

data class Overview(
    val id: Long,
    var type: ActivityType,
    var value: String,
    var count: Int,
    var unitOfValue: String?,
    var time: Long
) {
    override fun toString(): String {
        return "Overview(id=$id, type=$type, value=$value, count=$count, unitOfValue=$unitOfValue, time=$time)"
    }
}
