package result

/**
 * Outcome of one API call: ApiSuccess with the parsed body, or ApiFailure with what went wrong.
 * onSuccess/onFailure are inline, so their blocks may call the caller's suspend functions.
 */
sealed class ApiResult<out T, out E> {

    inline fun onSuccess(action: (T) -> Unit): ApiResult<T, E> {
        if (this is ApiSuccess) action(value)
        return this
    }

    inline fun onFailure(action: (E) -> Unit): ApiResult<T, E> {
        if (this is ApiFailure) action(error)
        return this
    }

    /**
     * Returns null on failure, and also on a success whose value is null, so null alone cannot
     * tell them apart.
     */
    fun getOrNull(): T? = (this as? ApiSuccess)?.value
}

class ApiSuccess<out T>(val value: T) : ApiResult<T, Nothing>()

class ApiFailure<out E>(val error: E) : ApiResult<Nothing, E>()
