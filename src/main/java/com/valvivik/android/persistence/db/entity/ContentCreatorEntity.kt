package com.valvivik.android.persistence.db.entity

/**
 * [ContentCreatorEntity] class is data class that represents database table
 * @param id Int :- unique identifier
 * @param contentId Int :- to reference relationship
 * @param name String? :- name of the content creator
 */
data class ContentCreatorEntity(
    val id: Int,
    val contentId: Int,
    val name: String?
)
