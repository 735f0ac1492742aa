// Copies library internals that the R8-merged ViewClickAction (app/ledger/ui) held as its kinds 11,
// 16, 17, 20 and the rest: kotlinx-coroutines-android (the timeout callback removal), androidx
// navigation (NavController.navigate's NavOptions builder and Navigator step) and
// androidx.concurrent-futures with kotlinx-coroutines-guava (Deferred.asListenableFuture's
// completer, the cancel hook). No app code constructs these kinds; the libraries do this work.

    // kind 11: the removal of a posted timeout callback
            11 -> (target as c6.d_2).u.removeCallbacks(argument as Runnable)
    // kinds 16 and 17: the NavController's navigate steps
            16 -> {
                val options = p1 as NavOptionsBuilder
                options.anim {
                    enter = 0
                    exit = 0
                    popEnter = -1
                    popExit = -1
                }
                val node = target as NavDestination
                if (node is NavGraph) {
                    val controller = argument as NavController
                    // Only when the graph is not an ancestor of the current destination
                    if (node.hierarchy.none { it == controller.currentDestination?.parent }) {
                        options.d = controller.graph.findStartDestination().id
                        options.e = true
                    }
                }
            }
            17 -> {
                val backStackEntry = p1 as NavBackStackEntry
                var result: NavBackStackEntry? = null
                val destination = backStackEntry.destination
                val navigator = target as Navigator<NavDestination>
                // A null result means no navigation happened, and null is returned.
                val navigated = navigator.c(destination, backStackEntry.arguments, argument as NavOptions?)
                if (navigated != null) {
                    // When the navigator keeps the same destination, the original entry is reused.
                    // Otherwise a new entry is built with the new destination's default arguments
                    // merged in.
                    result = if (navigated == destination) {
                        backStackEntry
                    } else {
                        navigator.state.createBackStackEntry(
                            navigated,
                            navigated.addInDefaultArgs(backStackEntry.arguments)
                        )
                    }
                }
                return result
            }
    // kind 20 and the rest: the completer of a ListenableFuture over a Deferred, and the cancel hook
            20 -> {
                val error = p1 as Throwable?
                val completer = target as t.i
                // There are three outcomes: cancellation, failure or value. d becomes true in
                // each, even when b is null. a, b and c are cleared only when the future accepts
                // the outcome.
                if (error != null) {
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.t.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.t.j(error)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val value = (argument as b6.A_2).h()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.t.i(value)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            else -> {
                // A null signal is skipped, but the callback below still receives null.
                val signal = target as CancellationSignal?
                signal?.cancel()
                (argument as b6.Y_2).a(null)
            }
