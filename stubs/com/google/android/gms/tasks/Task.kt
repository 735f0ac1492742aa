// Stand-in for Play services' Task API (com.google.android.gms.tasks: Task, OnCompleteListener,
// TaskExecutors), as the sign-in and in-app review stand-ins return it. play-services-base is not
// served, so these are plain classes. A stand-in task is complete when it is returned, so a
// listener runs at once (on the executor, when one is given).
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

abstract class Task<TResult> {
    abstract val isComplete: Boolean
    abstract val isSuccessful: Boolean
    abstract val isCanceled: Boolean
    abstract val result: TResult
    abstract val exception: Exception?

    abstract fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult>
    abstract fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TResult>): Task<TResult>
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}

object TaskExecutors {
    @JvmField
    val MAIN_THREAD: Executor = Executor { command -> Handler(Looper.getMainLooper()).post(command) }
}

/** A task that is already complete: with a result, or failed with an exception. */
class CompletedTask<TResult> private constructor(
    private val value: TResult?,
    override val exception: Exception?,
) : Task<TResult>() {
    override val isComplete get() = true
    override val isSuccessful get() = exception == null
    override val isCanceled get() = false

    @Suppress("UNCHECKED_CAST")
    override val result: TResult
        get() = if (exception == null) value as TResult else throw RuntimeExecutionException(exception)

    override fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        listener.onComplete(this)
        return this
    }

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TResult>): Task<TResult> {
        executor.execute { listener.onComplete(this) }
        return this
    }

    companion object {
        fun <T> of(value: T): Task<T> = CompletedTask(value, null)
        fun <T> failed(exception: Exception): Task<T> = CompletedTask(null, exception)
    }
}

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
