/*
 * Implements the delete contract by passing the id straight to B2BActivityApi and returning its
 * Boolean unchanged.
 */
package app.b2b.remote

import app.repository.B2BActivityApi

class DeleteB2BActivityUseCaseImpl(private val repository: B2BActivityApi) :
    DeleteB2BActivityUseCase {

    override suspend fun delete(id: Int): Boolean {
        return repository.deleteB2BActivity(id)
    }
}
