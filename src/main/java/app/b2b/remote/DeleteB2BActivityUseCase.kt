/*
 * Contract for deleting one B2B activity by id, returning a Boolean.
 */
package app.b2b.remote

interface DeleteB2BActivityUseCase {
    suspend fun delete(id: Int): Boolean
}
