/*
 * Resumes a held coroutine from either a Play services task completion or a Retrofit call, so one
 * instance can be registered as either listener. Each callback path resumes the continuation once,
 * with a value, an exception or a cancellation.
 */
package app.callback2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.KotlinNullPointerException
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * Resumes a coroutine with the outcome of a Play services task or of a Retrofit call.
 */
class CallContinuation<T : Any>(val continuation: CancellableContinuation<T>) : OnCompleteListener<T>, Callback<T> {

    /**
     * Retrofit calls this when no HTTP response was obtained or handling it failed, and the
     * throwable is passed on unchanged.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onComplete(task: Task<T>) {
        val exception = task.exception
        // The exception is checked before isCanceled, so a task carrying an exception is always
        // reported as a failure.
        if (exception != null) {
            continuation.resumeWith(Result.failure(exception))
        } else {
            if (task.isCanceled) {
                // Cancelling with no cause makes the awaiting coroutine see a plain
                // CancellationException.
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // isSuccessful covers status codes 200 to 299, and every other code goes to the
        // HttpException branch.
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx reply with an empty body, such as 204, yields null here, which T : Any cannot
            // carry.
            if (body == null) {
                // Retrofit tags each request it builds with an Invocation naming the service
                // method, and the !! throws if that tag is absent.
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                val e = KotlinNullPointerException(
                    "Response from " + method.declaringClass.name + '.' + method.name + " was null" +
                            " but response body type was declared as non-null"
                )
                continuation.resumeWith(Result.failure(e))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            // HttpException keeps the response, so the status code and error body stay reachable
            // to the caller.
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }
}
