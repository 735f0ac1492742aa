// Copies Firebase Sessions' internals (SessionsSettings/SessionDatastore: the collected session
// info stored into the repository's current session), merged by R8 into ViewModelCollector as
// flow 0; only the Firebase Sessions copies in app/sessions (CollectFlowContinuation) use it.
package app.sessions

/*
            0 -> {
                val info = value as SessionInfo
                val repository = target as SessionRepository
                repository.current.set(info)
            }
*/
