/*
 * Contract for syncing a user's activity completions; the user id may be null.
 */
package app.b2b.remote

interface SyncUserCompletionActivitiesUseCase {
    suspend fun syncUserCompletions(userId: String?)
}
