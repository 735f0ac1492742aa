package app.sessions

import kotlinx.coroutines.CoroutineScope

/** Collects the session flow of [repository] into its current session. */
class CollectFlowContinuation(
    private val repository: SessionRepository,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until sessionFlow completes, and each emitted session replaces repository.current.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.sessionFlow.collect(ViewModelCollector(0, repository))
    }
}
