/*
 * Converts the JSON profile model into the domain Profile, and @file:JvmName sets the Java class
 * name that holds this extension.
 */
@file:JvmName("ProfileDataModelKt")

package com.valvivik.android.data

import logging.Logger
import com.valvivik.android.domain.model.Interest

fun ProfileDataModel.toDomainModel(): Profile {
    val interests: List<Interest>? = try {
        // Each name is upper-cased and looked up with Interest.valueOf, so a name abc must match a
        // constant ABC; a null name or an unknown name throws.
        this.interests?.map { Interest.valueOf(it.name?.toUpperCase()!!) }
    } catch (exception: Exception) {
        // Any failure discards the whole list, not just the bad entry, and is reported rather than
        // rethrown.
        Logger.report(java.lang.IllegalAccessException("Incorrect interests ${this.interests} can't be parsed"))
        emptyList()
    }

    // userId, firstName and email are forced with !!, so a null in any of them throws here; the
    // unnamed emptyList() fills the parameter after interests.
    return Profile(
            userId = userId!!,
            facebookId = facebookId,
            googleId = googleId,
            firstName = firstName!!,
            email = email!!,
            pictureUrl = picture,
            interests = interests ?: emptyList(),
            emptyList(),
            fitnessProfileId = fitnessProfileId,
            premiumEnabled = premiumEnabled,
            premiumTo = premiumUntil,
            premiumFrom = premiumFrom,
            dateDue = dateDue,
            dateBirth = dateBirth,
            tryingToConceiveDate = tryingToConceiveDate,
            userDateBirth = userDateBirth,
            emailDailyEnabled = emailDailyEnabled,
            emailWeeklyRecapEnabled = emailWeeklyRecapEnabled,
            emailAnnouncementEnabled = emailAnnouncementEnabled,
            miscarriage = miscarriage,
            consentCompliant = consentCompliant,
            premiumType = premiumType,
            premiumCounter = premiumCounter
    )
}
