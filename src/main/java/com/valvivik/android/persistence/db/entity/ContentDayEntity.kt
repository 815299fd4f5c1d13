package com.valvivik.android.persistence.db.entity

/**
 * [ContentDayEntity] class represents a day entry in the database
 * @param id Int :- identifier for database
 * @param day Int :- the day number
 * @param contentPeriod ContentPeriodEntity :- the period this day belongs to
 */
class ContentDayEntity(val id: Int, val day: Int, val contentPeriod: ContentPeriodEntity)
