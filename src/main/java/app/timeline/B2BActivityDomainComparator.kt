/*
 * Orders activities by ascending sortIndex and breaks ties by key, so a null sortIndex or key
 * throws.
 */
package app.timeline

import com.valvivik.android.domain.model.user_completions.B2BActivityDomain

val B2BActivityDomainComparator = Comparator<B2BActivityDomain> { o1, o2 ->
    if (o1.sortIndex!! < o2.sortIndex!!) -1
    else if (o1.sortIndex == o2.sortIndex) {
        // Returning 0 makes these two keys equal, so their order comes from the sort itself.
        if ((o1.key == "pelvic-floor-exercise" && o2.key == "body-temperature") ||
            (o2.key == "pelvic-floor-exercise" && o1.key == "body-temperature")
        ) 0
        else o1.key!!.compareTo(o2.key!!)
    } else 1
}
