/*
 * Tests the billing and Play services runnables under a plain Application, one dispatch kind at a
 * time. TaskCompletionRunnable and TaskRunnable take an int kind that selects what run() does with
 * their arguments, as the tests show case by case. These cases include completing a TaskImpl from
 * a source task through a continuation, delivering to a listener, calling a Callable, resuming a
 * coroutine, cancelling a future, and reporting a timeout to a billing listener. complete() builds
 * a fresh TaskImpl, runs one kind and idles the main looper, so main-thread work is done before
 * the task is read. Other tests cover BillingService delivery, connection teardown, notification
 * cancelling, thread priority, the service query callable and SignInCoordinator's binder
 * transactions.
 */
package utilities

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Process
import billing.BillingConstants
import billing.BillingService
import billing.Dispatcher
import billing.PurchasesCallback
import billing.ServiceCallable
import billing.ServiceContext
import billing.TaskCompletionRunnable
import billing.TaskRunnable
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import gmsapi.ApiManager
import gmsapi.AvailabilityNotifier
import gmsapi.SignInCoordinator
import gmsinternal.AccountAccessor
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.FutureTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import signin.SignInResponse
import signin.SignInResponse.ResolveAccountResponse
import stubs.BillingServiceStandIn
import tasks.ContinuationListener
import tasks.ListenerHolder
import tasks.TaskImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingTasksTest {
    /**
     * This is a getter, so each use reads the application Robolectric currently holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs every task posted to the main looper, including delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs one completion kind on a fresh result task and returns that task once it settles. */
    private fun complete(kind: Int, source: Task<*>, listener: (TaskImpl) -> Any): Task<Any> =
        TaskImpl().also { TaskCompletionRunnable(kind, source, listener(it)).run(); idle() }.task

    @Test fun continuationsCompleteTheResultTask() {
        val times3 = Continuation<Any, Any> { (it.result as Int) * 3 }
        // Kind 5 hands the source task to the continuation and completes with what it returns: 2 ×
        // 3 = 6.
        assertEquals(6, complete(5, Tasks.forResult(2)) { ContinuationListener(times3, it) }.result)
        val cause = IOException("offline")
        // A failed source leaves the result task with that very exception instance.
        assertSame(cause, complete(5, Tasks.forException<Any>(cause)) { ContinuationListener(times3, it) }.exception)
        // A canceled source gives a canceled result task.
        assertTrue(complete(5, Tasks.forCanceled<Any>()) { ContinuationListener(times3, it) }.isCanceled)

        val plusOne = Continuation<Any, Any> { Tasks.forResult((it.result as Int) + 1) }
        // Kind 6 expects the continuation to return a Task and completes with that task's result:
        // 7 + 1 = 8.
        assertEquals(8, complete(6, Tasks.forResult(7)) { ContinuationListener(plusOne, it) }.result)
        val toNull = Continuation<Any, Any> { null }
        // A null returned instead of a Task becomes an exception with this message.
        assertEquals("Continuation returned null", complete(6, Tasks.forResult(7)) { ContinuationListener(toNull, it) }.exception?.message)

        val doubled = SuccessContinuation<Any, Any> { Tasks.forResult((it as Int) * 2) }
        // Kind 10 hands the source's result, not the task, to the SuccessContinuation: 4 × 2 = 8.
        assertEquals(8, complete(10, Tasks.forResult(4)) { ListenerHolder(doubled, it) }.result)
        val cancels = SuccessContinuation<Any, Any> { throw CancellationException() }
        // A CancellationException thrown by the continuation cancels the result task rather than
        // failing it.
        assertTrue(complete(10, Tasks.forResult(4)) { ListenerHolder(cancels, it) }.isCanceled)
    }

    @Test fun listenersCallablesAndCoroutinesAreDelivered() {
        val got = mutableListOf<Any?>()
        // Kind 7 calls the canceled listener with no source task at all.
        TaskCompletionRunnable(7, null, ListenerHolder(Any(), OnCanceledListener { got += "canceled" })).run()
        val failure = IOException("lost")
        // Kind 8 passes the source's exception, and kind 9 passes its result.
        TaskCompletionRunnable(8, Tasks.forException<Any>(failure), ListenerHolder(Any(), OnFailureListener { got += it })).run()
        TaskCompletionRunnable(9, Tasks.forResult(5), ListenerHolder(Any(), OnSuccessListener<Any> { got += it })).run()
        // A null listener is skipped, so 6 is never added.
        TaskCompletionRunnable(9, Tasks.forResult(6), ListenerHolder(Any(), null)).run()
        // The entries appear in run order, since every run above delivers synchronously.
        assertEquals(listOf("canceled", failure, 5), got)

        val called = TaskImpl()
        // Kind 11 runs the Callable and sets its return value on the TaskImpl; an exception it
        // throws becomes the task's exception instead.
        TaskCompletionRunnable(11, called, Callable { "x" }).run()
        assertEquals("x", called.task.result)
        val failed = TaskImpl()
        TaskCompletionRunnable(11, failed, Callable { throw IOException("refused") }).run()
        assertEquals("refused", failed.task.exception?.message)

        // Kind 12 resumes the continuation on the given dispatcher; without that resume,
        // runBlocking would never return.
        runBlocking { suspendCancellableCoroutine<Unit> { TaskCompletionRunnable(12, Dispatchers.Unconfined, it).run() } }
    }

    @Test fun timeoutCancelsOnlyARunningFuture() {
        var fallbacks = 0
        val running = FutureTask { 1 }
        // Kind 0 cancels a future that has not run yet and then runs the fallback.
        TaskCompletionRunnable(0, running, Runnable { fallbacks++ }).run()
        assertTrue(running.isCancelled)
        val finished = FutureTask { 1 }.apply { run() }
        // A future that is already done is left alone and the fallback is skipped, so fallbacks
        // ends at 1.
        TaskCompletionRunnable(0, finished, Runnable { fallbacks++ }).run()
        assertFalse(finished.isCancelled)
        assertEquals(1, fallbacks)
    }

    @Test fun timedOutRequestsReportTheTimeoutToTheirListeners() {
        val got = mutableListOf<String>()
        // Each timed-out request hands its listener a SERVICE_TIMEOUT result: the details listener
        // also gets an empty list, and the consume listener gets the purchase token from its
        // params.
        TaskRunnable(0, AcknowledgePurchaseResponseListener { got += "ack ${it.responseCode}" }).run()
        TaskRunnable(3, ProductDetailsResponseListener { r, list -> got += "details ${r.responseCode} ${list.size}" }).run()
        TaskCompletionRunnable(2, ConsumeResponseListener { r, token -> got += "consume ${r.responseCode} $token" }, ConsumeParams.newBuilder().setPurchaseToken("token-1").build()).run()
        val timeout = BillingResponseCode.SERVICE_TIMEOUT
        assertEquals(listOf("ack $timeout", "details $timeout 0", "consume $timeout token-1"), got)
    }

    @Test fun purchaseUpdateGoesToTheListenerOrOnlyToTheLog() {
        var delivered: Pair<BillingResult, List<Purchase>?>? = null
        val result = BillingConstants.ASYNC_RESULT
        // Kind 1 passes the result and a null purchase list to the BillingService's listener.
        TaskCompletionRunnable(1, BillingService(app) { r, purchases -> delivered = r to purchases }, result).run()
        assertSame(result, delivered!!.first)
        assertNull(delivered!!.second)
        // With a null listener the update only produces a log line under the BillingClient tag.
        TaskCompletionRunnable(1, BillingService(app, null), result).run()
        assertTrue(ShadowLog.getLogsForTag("BillingClient").any { it.msg == "No valid listener is set in BroadcastManager" })
    }

    @Test fun clientRunnables() {
        var purchases: List<*>? = null
        // Kind 1 gives a PurchasesCallback an empty list.
        TaskRunnable(1, PurchasesCallback { purchases = it }).run()
        assertEquals(emptyList<Any>(), purchases)

        // State 2 with a service set stands for a live connection that kind 2 tears down.
        val client = BillingService(app, null).apply { connectionState = 2; service = BillingServiceStandIn(app) }
        var setup: BillingResult? = null
        TaskRunnable(2, Dispatcher(client, object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) { setup = result }
            override fun onBillingServiceDisconnected() {}
        })).run()
        // The Dispatcher resets the state to 0, clears the service and reports
        // SERVICE_DISCONNECTED to the state listener.
        assertEquals(0, client.connectionState)
        assertNull(client.service)
        assertEquals(BillingResponseCode.SERVICE_DISCONNECTED, setup!!.responseCode)

        val notifications = app.getSystemService(NotificationManager::class.java)
        // Running it the first time cancels the notification posted under that id, but a second
        // run leaves the new one in place, so the cancel happens once.
        val cancelOnce = TaskRunnable(4, AvailabilityNotifier(GoogleApiAvailability.getInstance(), app))
        fun post() = notifications.notify(10436, Notification.Builder(app, "gms").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        post()
        cancelOnce.run()
        assertEquals(0, shadowOf(notifications).size())
        post()
        cancelOnce.run()
        assertEquals(1, shadowOf(notifications).size())

        // The priority is raised first, so a reading of 0 inside the body shows that run() reset
        // it.
        Process.setThreadPriority(10)
        var priority = -1
        TaskRunnable { priority = Process.getThreadPriority(Process.myTid()) }.run()
        assertEquals(0, priority)
    }

    @Test fun serviceCallableQueriesForTheAppsPackage() {
        val client = BillingService(app, null).apply { service = BillingServiceStandIn(app) }
        // Code 9 with SUBS is queried through the client's service; BillingServiceStandIn answers
        // OK with an empty item list.
        val answer = ServiceCallable(client, 9, ProductType.SUBS, null, ServiceContext(), Bundle()).call() as Bundle
        assertEquals(BillingResponseCode.OK, answer.getInt("RESPONSE_CODE"))
        assertEquals(emptyList<String>(), answer.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"))
    }

    @Test fun signInCallbacksReportEachBranchAndDisconnect() {
        val events = mutableListOf<String>()
        val binder = Binder()
        var accessor: AccountAccessor? = null
        val callbacks = object : ApiManager.ClientCallbacks {
            override fun onSignInFailed(result: ConnectionResult) { events += "fail${result.errorCode}" }
            override fun onSignInSuccess(resolved: AccountAccessor) { events += "ok"; accessor = resolved }
        }
        // Callbacks are posted to the main looper, so they only show up after idle(); the third
        // argument records disconnects.
        val coordinator = SignInCoordinator(Handler(Looper.getMainLooper()), callbacks, { events += "disconnect" })
        // The incoming interface token must equal this descriptor.
        val descriptor = "com.google.android.gms.signin.internal.ISignInCallbacks"
        fun transact(code: Int, response: SignInResponse?, token: String = descriptor): Boolean {
            // writeTypedObject writes a presence flag and then the parcelable, or the flag alone
            // for null.
            val data = Parcel.obtain().apply { writeInterfaceToken(token); writeTypedObject(response, 0) }
            val reply = Parcel.obtain()
            // As across processes, an exception thrown by the callee comes back in the reply.
            return coordinator.transact(code, data, reply, 0).also { if (it) reply.readException() }
        }
        val ok = ConnectionResult(ConnectionResult.SUCCESS)
        // A failed outer result reports its own code, 8, and is followed by a disconnect.
        assertTrue(transact(8, SignInResponse(ConnectionResult(8), ResolveAccountResponse(null, null))))
        // A successful outer result with a failed account result reports the inner code, 5.
        assertTrue(transact(8, SignInResponse(ok, ResolveAccountResponse(ConnectionResult(5), null))))
        // Success on both levels with a binder reaches onSignInSuccess with an accessor wrapping
        // that binder.
        assertTrue(transact(8, SignInResponse(ok, ResolveAccountResponse(ok, binder))))
        // Success with no binder is reported as failure code 4.
        assertTrue(transact(8, SignInResponse(ok, ResolveAccountResponse(ok, null))))
        idle()
        // Each of the four responses is followed by a disconnect, giving eight events.
        assertEquals(listOf("fail8", "disconnect", "fail5", "disconnect", "ok", "disconnect", "fail4", "disconnect"), events)
        assertSame(binder, accessor!!.asBinder())
        // Kind 5 adds exactly one event, a fail4, bringing the count to nine.
        TaskRunnable(5, coordinator).run()
        assertEquals("fail4", events.last())

        // An unknown transaction code returns false and triggers no callback.
        assertFalse(transact(99, null))
        // A foreign interface token surfaces as a SecurityException.
        assertThrows(SecurityException::class.java) { transact(8, null, "com.example.IOther") }
        idle()
        // Neither rejected transaction added an event, so the count stays at nine.
        assertEquals(9, events.size)
    }
}
