/*
 * Contract for a suspending synchronisation of B2B activities that returns nothing.
 */
package app.b2b.remote

interface SyncB2BActivitiesUseCase {
    suspend fun sync()
}
