package com.valvivik.android.persistence.db.entity

//actual period record
data class Period(
    val periodStart: String?,
    val periodEnd: String?
)
