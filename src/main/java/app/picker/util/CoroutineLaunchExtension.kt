/*
 * Wraps coroutine launches and LiveData builders so that failures are printed, the loading tip is
 * dismissed and caller callbacks run. launch and loadingLaunch both delegate to launchWithHandler,
 * and liveDataLoading wraps liveDataWithHandler. Every wrapper rethrows CancellationException so
 * that cancellation still reaches the job.
 */
package app.picker.util

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import app.dialog.DialogManager
import app.dialog.TipDialogManager
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.*

val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

fun exceptionContext(
    onException: ((Throwable) -> Unit)?,
): CoroutineContext = createExceptionHandler(onException) + GlobalScope.coroutineContext

fun createExceptionHandler(onException: ((Throwable) -> Unit)?) =
    CoroutineExceptionHandler { _, throwable ->
        onException?.invoke(throwable)
    }

    /**
     * The block runs with the outer scope as its receiver, not the launched coroutine, so anything
     * it launches is a child of the outer scope. A delay of zero or less starts the block at once.
     */
    fun CoroutineScope.delayLaunch(
        delay: Long,
        block: suspend CoroutineScope.() -> Unit,
    ) = launch {
        if (delay > 0) delay(delay)
        block(this@delayLaunch)
    }

/**
 * This has no callbacks, so a failure is only printed and the tip dismissed.
 */
fun <Response> CoroutineScope.launch(
    block: (suspend () -> Response),
) = launchWithHandler(block, null, null)

fun <Response> CoroutineScope.launchWithHandler(
    block: (suspend () -> Response),
    onException: ((Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
) = launch(exceptionContext(onException)) {
    try {
        block()
    } catch (e: CancellationException) {
        // A cancelled block is no failure: onException is skipped, but its loading tip still closes.
        TipDialogManager.INSTANCE.dismiss()
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        TipDialogManager.INSTANCE.dismiss()
        onException?.invoke(e)
    } finally {
        onFinally?.invoke()
    }
}

fun <Response> liveDataWithHandler(
    timeoutInMs: Long = 10000,
    onException: (suspend (Throwable, LiveDataScope<Response>) -> Unit)? = null,
    block: suspend LiveDataScope<Response>.() -> Unit,
) = liveData(timeoutInMs = timeoutInMs) {
    try {
        block()
    } catch (e: CancellationException) {
        TipDialogManager.INSTANCE.dismiss()
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        e.printStackTrace()
        onException?.invoke(e, this)
        TipDialogManager.INSTANCE.dismiss()
    }
}

fun <Response> liveDataLoading(
    timeoutInMs: Long = 10000,
    onException: (suspend (Throwable, LiveDataScope<Response>) -> Unit)? = null,
    block: suspend LiveDataScope<Response>.() -> Unit,
) = liveDataWithHandler(timeoutInMs, onException) {
    DialogManager.INSTANCE.showTip()
    block()
    // This is reached only on success; on failure only the catch in liveDataWithHandler closes the
    // tip.
    DialogManager.INSTANCE.dismissDialog()
}

fun <Response> CoroutineScope.loadingLaunch(block: (suspend () -> Response)) =
    launchWithHandler({
                          DialogManager.INSTANCE.showTip()
                          block()
                          DialogManager.INSTANCE.dismissDialog()
                      }, null, null)

fun <Response> CoroutineScope.repeatLaunch(
    intervalTime: Long,
    repeatCount: Int = Int.MAX_VALUE,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend (Int) -> Response,
    onResult: ((Response) -> Unit)? = null,
    onError: (suspend (Throwable) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
) = launch(context, start) {
    // These checks run inside the coroutine, so bad arguments fail the job instead of throwing at
    // the call site.
    check(intervalTime >= 0) { "interval time must be positive" }
    check(repeatCount > 0) { "repeat count must larger than 0" }
    for (i in 0 until repeatCount) {
        try {
            val result = block(i)
            onResult?.invoke(result)
        } catch (e: CancellationException) {
            // cancellation is propagated instead of being reported as an error
            throw e
        } catch (t: Throwable) {
            // A failed round is reported and the loop goes on. For repeatCount 3 and intervalTime
            // 1000, the block runs for 0, 1 and 2, each followed by a 1000 ms delay, so onFinally
            // comes after about 3 s.
            onError?.invoke(t)
        }
        delay(intervalTime)
    }
    // This is skipped if the job is cancelled.
    onFinally?.invoke()
}

suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main, block)

suspend fun <T> withIo(block: suspend CoroutineScope.() -> T) =
    withContext(Dispatchers.IO, block)
