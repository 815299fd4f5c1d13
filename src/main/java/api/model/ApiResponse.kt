/*
 * Generic Gson envelope for paged server replies: a count, next and previous page links, the
 * payload in results and any errors. Equality and hashing cover all five fields, and errors are
 * compared by array content, not by identity.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.util.Arrays

class ApiResponse<T> {
    @SerializedName("count")
    private var count: Int? = null

    @SerializedName("next")
    var next: String? = null

    @SerializedName("previous")
    private var previous: String? = null

    @SerializedName("results")
    var results: T? = null

    @SerializedName("errors")
    var errors: Array<T>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiResponse<*>) return false
        if (count != other.count) return false
        if (next != other.next) return false
        if (previous != other.previous) return false
        if (results != other.results) return false
        // Arrays.equals counts two null arrays as equal and otherwise compares the arrays element
        // by element.
        if (!Arrays.equals(errors, other.errors)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, because Kotlin's hashCode on a null reference returns 0.
        var result = count.hashCode()
        result = 31 * result + next.hashCode()
        result = 31 * result + previous.hashCode()
        result = 31 * result + results.hashCode()
        result = 31 * result + (errors?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Baby2BodyResponse(count=$count, " +
                "next=$next, " +
                "previous=$previous, " +
                "results=$results, " +
                "errors=${Arrays.toString(errors)})"
    }


}
