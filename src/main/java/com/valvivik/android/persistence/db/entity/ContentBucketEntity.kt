package com.valvivik.android.persistence.db.entity

/**
 * [ContentBucketEntity] is a database entity
 * @param id Int :- identifier for database
 * @param contentId Int :- to reference the content
 * @param name String :- name of the bucket
 */
class ContentBucketEntity(val id: Int, val contentId: Int, val name: String)
