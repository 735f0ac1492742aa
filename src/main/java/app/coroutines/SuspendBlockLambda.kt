/*
 * Suspends on block with arg and returns its result unchanged.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SuspendBlockLambda(
    block: suspend (Any?) -> Any?,
    arg: Any?
): Any? = block(arg)
