package network

import kotlinx.coroutines.CancellationException
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

object ApiCall {
    /**
     * Runs one call: its body becomes ApiSuccess, any exception (an HTTP error status, no
     * connection, a body that does not parse) ApiFailure. Cancellation is passed on.
     */
    suspend fun <T> execute(block: suspend () -> T): ApiResult<T, Throwable> = try {
        ApiSuccess(block())
    } catch (e: CancellationException) {
        // Must come before the Exception catch, which would otherwise turn a cancelled coroutine
        // into an ApiFailure.
        throw e
    } catch (e: Exception) {
        ApiFailure(e)
    }
}
