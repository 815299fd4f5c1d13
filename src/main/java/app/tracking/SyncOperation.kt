/*
 * Names the three kinds of change a timeline payload can carry.
 */
package app.tracking

enum class SyncOperation {
    INSERT,
    DELETE,
    UPDATE
}
