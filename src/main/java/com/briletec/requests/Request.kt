package com.briletec.requests

import android.util.Log
import com.briletec.requests.callbacks.RequestCallback
import com.briletec.requests.data.Cache
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.ReflectionUtils
import java.lang.reflect.Type
import java.security.MessageDigest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A request to the server, run with [call] from a coroutine.
 *
 * [call] asks the subclass to run it ([executeRequest]), reads the answer into the type asked for
 * (JSON through [JsonSerializer]), applies [cachingMode] and reports to the callback. The answer
 * is always a [ResponseInfo]; failures come back as its local codes, never as exceptions
 * (coroutine cancellation excepted).
 */
abstract class Request : RequestBase {

    constructor(action: String) : super(action)

    constructor(other: Request) : super(other) {
        tag = other.tag
        params = other.params
        urlParams = other.urlParams
        cachingMode = other.cachingMode
        cacheExpired = other.cacheExpired
        logTag = other.logTag
        logParamsLength = other.logParamsLength
        progressMode = other.progressMode
        silentError = other.silentError
        progressListener = other.progressListener
        resultType = other.resultType
    }

    companion object {
        /** Ten years: how long a stored answer stays valid unless [cacheExpired] says otherwise. */
        const val DEFAULT_CACHE_EXPIRED = 315_360_000_000L

        /** [progressMode] flag: report upload progress. */
        const val PROGRESS_UPLOAD = 1

        /** [progressMode] flag: report download progress. */
        const val PROGRESS_DOWNLOAD = 2
    }

    // HTTP method names, reachable unqualified inside `request.apply { httpMethod = GET }`.
    val GET: String get() = "GET"
    val POST: String get() = "POST"
    val PUT: String get() = "PUT"
    val DELETE: String get() = "DELETE"

    /** Anything the caller wants to keep with the request. */
    var tag: Any? = null

    /** The body: a map or any object, written as JSON (a String is sent as is). */
    var params: Any? = null

    /** Query parameters added to the URL; null values are left out. */
    var urlParams: Map<String, Any?>? = null

    var cachingMode: Cache = Cache.NONE

    /**
     * [cachingMode] as cache flags: 1 reads the cache (STATIC), 2 or 4 asks the server and
     * writes the cache (REFRESH), 0 neither (NONE).
     */
    var cacheMode: Int
        get() = when (cachingMode) {
            Cache.NONE -> 0
            Cache.STATIC -> 1
            Cache.REFRESH -> 4
        }
        set(value) {
            cachingMode = when {
                value and 1 != 0 -> Cache.STATIC
                value and (2 or 4) != 0 -> Cache.REFRESH
                else -> Cache.NONE
            }
        }

    /** How long a stored answer stays valid, in milliseconds. */
    var cacheExpired: Long = DEFAULT_CACHE_EXPIRED

    /** Log tag for request and answer lines; null logs nothing. */
    var logTag: String? = null

    /** Longest logged body; 0 or less logs it whole. */
    var logParamsLength: Int = 0

    /** Flags of [PROGRESS_UPLOAD] / [PROGRESS_DOWNLOAD]. */
    var progressMode: Int = 0

    /** True: a failure of this request is not reported to the callback's onError, so no error is shown. */
    var silentError: Boolean = false

    /** Receives (bytes done, bytes in all; -1 when unknown) while a body is transferred. */
    var progressListener: ((Long, Long) -> Unit)? = null

    /** The type the answer body is read into; set by [call]. */
    var resultType: Type? = null

    @Volatile
    var isCanceled: Boolean = false
        private set

    /** The raw body and its content type of the last answer, kept for the cache. */
    private var lastBody: String? = null
    private var lastContentType: String? = null

    /**
     * [params] as sent: a String as is, anything else as JSON.
     */
    val serializedParams: String?
        get() = when (val p = params) {
            null -> null
            is String -> p
            else -> Serializer.get(JsonSerializer::class)?.write(p)
        }

    fun hasProgressMode(mode: Int): Boolean = progressMode and mode != 0

    /**
     * Reports transfer progress to [progressListener].
     */
    fun notifyProgress(done: Long, total: Long) {
        progressListener?.invoke(done, total)
    }

    /**
     * Stops the request; a running [call] then answers with [ResponseInfo.CANCEL_ERROR].
     */
    open fun cancel() {
        isCanceled = true
    }

    /**
     * An unsent copy with the same settings.
     */
    abstract fun copy(): Request

    override fun buildCacheKey(): String {
        val source = buildString {
            append(javaClass.name).append('|').append(action)
            urlParams?.filterValues { it != null }?.toSortedMap()?.forEach { (k, v) -> append('|').append(k).append('=').append(v) }
            append('|').append(serializedParams ?: "")
        }
        val digest = MessageDigest.getInstance("SHA-1").digest(source.toByteArray(Charsets.UTF_8))
        return "c" + digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Runs the request once against its target; a subclass sends it and reads the answer
     * (normally through [processResponse]). Null means no answer at all.
     */
    protected abstract suspend fun executeRequest(): ResponseInfo<*>?

    /**
     * Reads an answer body: [parseResponse], keeping the raw body for the cache.
     */
    open fun <T> processResponse(code: Int, data: String?, contentType: String?): ResponseInfo<T>? {
        lastBody = data
        lastContentType = contentType
        return parseResponse(code, data, contentType)
    }

    /**
     * Turns a body into a [ResponseInfo] of the requested type: JSON (or any body when a non-text
     * type is asked for) is read into [resultType]; a String type gets the text itself. A body
     * that cannot be read gives [ResponseInfo.ERROR] for an otherwise successful answer.
     */
    open fun <T> parseResponse(code: Int, data: Any?, contentType: String?): ResponseInfo<T>? {
        val type = resultType
        @Suppress("UNCHECKED_CAST")
        return when {
            data == null -> ResponseInfo(code)
            data !is String -> ResponseInfo(code, data as T)
            type == null || type == Any::class.java || type == String::class.java ||
                    type == CharSequence::class.java -> ResponseInfo(code, data as T)
            data.isBlank() -> ResponseInfo(code)
            else -> try {
                val serializer = Serializer.get(JsonSerializer::class)
                    ?: throw IllegalStateException("no JSON serializer")
                ResponseInfo(code, serializer.read(java.io.StringReader(data), type) as T)
            } catch (e: Exception) {
                Log.w("Request", "unreadable answer of $action", e)
                ResponseInfo<T>(if (code in 200..299) ResponseInfo.ERROR else code).apply { error = e }
            }
        }
    }

    /**
     * Runs the request and reads the answer into [T]:
     * `request.call<ApiResult<Foo>>(presenter)`.
     */
    suspend inline fun <reified T> call(presenter: RequestCallback? = null): ResponseInfo<T> =
        call<T>(presenter, object : ReflectionUtils.TypeReference<T>() {}.superType)

    /**
     * Runs the request reading the answer into [type], typed by the caller:
     * `request.call<Foo>(presenter, type)`.
     */
    @JvmName("callTyped")
    suspend fun <T> call(presenter: RequestCallback?, type: Type?): ResponseInfo<T> = callInternal(presenter, type)

    /**
     * Runs the request reading the answer into [type], for callers that cast the result.
     */
    @JvmName("callUntyped")
    suspend fun call(presenter: RequestCallback?, type: Type?): ResponseInfo<*> = callInternal<Any?>(presenter, type)

    /**
     * Runs the request for its outcome only (the body stays as text).
     */
    @JvmName("callPlain")
    suspend fun call(presenter: RequestCallback?): ResponseInfo<*> = callInternal<Any?>(presenter, null)

    private suspend fun <T> callInternal(callback: RequestCallback?, type: Type?): ResponseInfo<T> {
        resultType = type
        onMain { callback?.onStart() }

        val response: ResponseInfo<T> = when {
            isCanceled -> ResponseInfo(ResponseInfo.CANCEL_ERROR)
            else -> (if (cachingMode == Cache.STATIC) fromCache<T>() else null) ?: fromServer()
        }

        onMain {
            if (response.isSuccess) callback?.onSuccess(response)
            else if (!silentError) callback?.onError(this, response)
            callback?.onFinished(this, response)
        }
        return response
    }

    private suspend fun <T> fromServer(): ResponseInfo<T> {
        val response: ResponseInfo<T> = try {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO) { executeRequest() as ResponseInfo<T>? }
                ?: ResponseInfo(ResponseInfo.ERROR)
        } catch (e: CancellationException) {
            cancel()
            throw e
        } catch (e: Exception) {
            Log.w(logTag ?: "Request", "failed: $action", e)
            ResponseInfo<T>(if (isCanceled) ResponseInfo.CANCEL_ERROR else ResponseInfo.CONNECTION_ERROR).apply { error = e }
        }
        if (isCanceled && !response.isCanceled) return ResponseInfo(ResponseInfo.CANCEL_ERROR)

        val body = lastBody
        if (cachingMode != Cache.NONE && response.isSuccess && body != null) {
            withContext(Dispatchers.IO) {
                CacheManager.setString(cacheKey, body, cacheExpired, extensionOf(lastContentType))
            }
        }
        return response
    }

    private suspend fun <T> fromCache(): ResponseInfo<T>? = withContext(Dispatchers.IO) {
        val key = cacheKey
        val body = CacheManager.getString(key) ?: return@withContext null
        val contentType = if (CacheManager.getExtension(key) == ".json") "application/json" else null
        parseResponse<T>(ResponseInfo.FROM_CACHE, body, contentType)?.takeIf { it.isSuccess }
    }

    private fun extensionOf(contentType: String?): String = when {
        contentType == null -> ".data"
        contentType.contains("json") -> ".json"
        contentType.startsWith("text/") -> ".txt"
        else -> ".data"
    }

    private suspend fun onMain(block: () -> Unit) {
        withContext(Dispatchers.Main.immediate) { block() }
    }
}
