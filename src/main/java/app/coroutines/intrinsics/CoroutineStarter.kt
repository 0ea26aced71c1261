/*
 * Runs coroutine bodies directly on the calling thread rather than through a dispatcher. It
 * reaches into kotlinx.coroutines internals, which is why visibility checks are suppressed.
 * startUndispatched passes a block's immediate result or exception to its completion. runAndAwait
 * turns a scope coroutine's outcome into a suspension marker, a value or a thrown exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object CoroutineStarter {
  @JvmStatic
  fun <Receiver, T> startUndispatched(
    block: Function2<Receiver, Continuation<T>, Any?>,
    receiver: Receiver,
    completion: Continuation<T>
  ) {
    // The block gets the probe-wrapped continuation and that same object is resumed, so debug
    // probes see the coroutine's whole life.
    val probeCompletion = probeCoroutineCreated(completion)
    val result = try {
      val context = completion.context
      run {
        // The completion's thread-context elements are installed only for the synchronous call and
        // restored in finally even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
          block.invoke(receiver, probeCompletion)
        } finally {
          restoreThreadContext(context, oldValue)
        }
      }
    } catch (e: Throwable) {
      // A synchronous throw goes to the completion as a failure instead of reaching the caller.
      val failure = Result.failure<T>(e)
      probeCompletion.resumeWith(failure)
      return
    }
    // A suspended block resumes the completion itself later, so only an immediate return is
    // delivered here.
    if (result !== COROUTINE_SUSPENDED) {
      @Suppress("UNCHECKED_CAST")
      val success = Result.success(result as T)
      probeCompletion.resumeWith(success)
    }
  }

  @JvmStatic
  internal fun <T, R> runAndAwait(
    cont: ScopeCoroutine<T>, receiver: R,
    block: (R, Continuation<T>) -> Any?
  ): Any? {
    // Attaches the scope coroutine to the caller's Job before the block runs, so cancellation and
    // child tracking apply from the start.
    cont.initParentJob(cont.uCont.context[Job])
    val result = try {
      block(receiver, cont)
    } catch (e: Throwable) {
      // Wrapping the exception lets it take the same completion path as a normal result.
      CompletedExceptionally(e)
    }
    return when {
      result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
      else -> {
        // If children are still running, the caller suspends until they finish.
        val state = cont.makeCompletingOnce(result)
        when {
          state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
          state is CompletedExceptionally -> {
            // Recover the stack trace from the caller's frame when enabled
            val uCont = cont.uCont
            throw if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) {
              recoverFromStackFrame(state.cause, uCont)
            } else {
              state.cause
            }
          }
          else -> state.unboxState()
        }
      }
    }
  }
}
