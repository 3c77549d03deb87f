/*
 * Posts JSON to a versioned API path under the session's server URL through one shared
 * AsyncHttpClient. Callers fill a RequestBuilder, and its send adds login fields and passes it to
 * sendRequest. sendRequest builds the body, posts it and stores the returned handle in
 * requestHandles under the builder's name. Each response handler invokes the builder's callback
 * with a Result and then removes that handle, so a name is only busy while its request is in
 * flight.
 */
package unnamed

import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestHandle
import com.loopj.android.http.RequestParams

import cz.msebera.android.httpclient.Header
import cz.msebera.android.httpclient.entity.StringEntity
import cz.msebera.android.httpclient.message.BasicHeader

import defpackage.App

import org.json.JSONObject

/**
 * Init reads App.instance.session, so the session must be set before construction; a null
 * serverUrl throws.
 */
class ApiClient constructor(version: Int) {
    val apiPath = "v$version/"
    var baseUrl = ""

    private val sessionLazy = lazy { App.instance.session }
    val session by sessionLazy

    init {
        baseUrl = session.serverUrl!! + apiPath
    }

    private val httpClientLazy = lazy {
        val client = AsyncHttpClient(false, 80, 443)
        // 20000 ms, which is 20 seconds.
        client.setTimeout(20000)
        client.setLoggingEnabled(false)
        client
    }
    val httpClient by httpClientLazy

    /**
     * Holds at most one handle per request name; it is a plain HashMap with no locking.
     */
    private val requestHandles: HashMap<String, RequestHandle> = HashMap()

    /**
     * Cancels the handle if it is still running and drops it from the map; an unknown key does
     * nothing and exceptions are ignored.
     */
    fun cancelRequest(key: String) {
        try {
            val requestHandle = requestHandles[key]
            if (requestHandle != null) {
                if (!requestHandle.isCancelled) {
                    requestHandle.cancel(true)
                }

                requestHandles.remove(key)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Mutates and returns the same JSONObject, adding app_ver "1" and app_pkg.
     */
    fun addAppInfo(json: JSONObject): JSONObject {
        json.put("app_ver", 1.toString())
        json.put("app_pkg", "com.example.video.status.maker")
        return json
    }

    fun newHeaders(): ArrayList<BasicHeader> {
        return arrayListOf()
    }

    /**
     * Any exception, including one from encrypt, leaves the result null, and the post then carries
     * a null entity.
     */
    fun buildEntity(app: App, jsonObject: JSONObject, encrypt: Boolean): StringEntity? {
        var entity: StringEntity? = null
        try {
            if (encrypt) entity = StringEntity(app.configHolder.encrypt(addAppInfo(jsonObject).toString()))
            else entity = StringEntity(addAppInfo(jsonObject).toString())

            //set encoding and content type
            entity?.setContentType(BasicHeader("Content-Type", "application/json"))
        } catch (e: Exception) {

        }

        return entity
    }

    fun hasRequest(key: String): Boolean {
        return try {
            requestHandles[key] != null
        } catch (e: Exception) {
            false
        }

    }

    /**
     * Both handlers call this after the callback, freeing the name for a later request.
     */
    fun abortRequest(key: String) {
        try {
            val requestHandle = requestHandles[key]
            if (requestHandle != null) {
                if (!requestHandle.isCancelled) {
                    requestHandle.cancel(true)
                }

                requestHandles.remove(key)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A trackable request cancels an in-flight one with the same name and replaces it; a
     * non-trackable one is dropped while the name is busy. URLs starting with "http" are used as
     * given, others are appended to baseUrl.
     */
    fun sendRequest(request: RequestBuilder) {
        if (request.trackable && hasRequest(request.name)) cancelRequest(request.name)
        else if (hasRequest(request.name)) return

        val handler = object : AsyncHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable) {
                val data = ByteUtils.asString(responseBody)
                // HTTP 502 maps to SERVER_NOT_REPONSE and every other failure to FAIL, with the
                // raw body text as the message.
                if (statusCode == 502) request.callback?.invoke(Result(false, Status.SERVER_NOT_REPONSE, "$data"))
                else request.callback?.invoke(Result(false, Status.FAIL, "$data"))

                abortRequest(request.name)
            }

            override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
                val result = try {
                    // If decrypting throws, the result is SUCCESS_EXCEPTION with
                    // an empty message.
                    val data = request.app.configHolder.decrypt(ByteUtils.asString(responseBody))
                    Result(true, Status.SUCCESS, data)
                } catch (ex: Exception) {
                    Result(false, Status.SUCCESS_EXCEPTION, "")
                }
                // Callback exceptions are swallowed so abortRequest still runs.
                try {
                    request.callback?.invoke(result)
                } catch (ex: Exception) {
                }

                abortRequest(request.name)
            }
        }


        // Get Entity
        val entity = buildEntity(request.app, request.params, request.loginRequired)

        // Send Request
        val requestHandle = httpClient.post(request.app,
                (if (request.url.startsWith("http")) "" else baseUrl) + request.url,
                newHeaders().toTypedArray(), entity, "application/json", handler)

        requestHandles[request.name] = requestHandle
    }

    /**
     * baseUrl is otherwise fixed at construction, so call this after serverUrl changes.
     */
    fun refreshBaseUrl() {
        baseUrl = session.serverUrl!! + apiPath
    }

    /**
     * The name "report_video" plus videoId makes a second report for the same pending video
     * replace the first. Logged-in users send their userId as id, others the email address.
     */
    fun sendReport(activity: BaseActivity, reportType: String, videoId: String?, reportText: String,
                   emailAddress: String, deviceInfo: String, callback: ((Boolean, Status, String) -> Unit)? = null) {
        try {
            val requestBuilder = RequestBuilder(activity.app, "report_video")
            requestBuilder.put("video_id", videoId)
            requestBuilder.put("report_type", reportType)
            requestBuilder.put("report_text", reportText)
            requestBuilder.put("device_info", deviceInfo)

            if (LoginHelper.getInstance(activity).isLoggedIn()) requestBuilder.put("id", activity.app.userInfo.userId)
            else requestBuilder.put("id", emailAddress)
            requestBuilder.name = "report_video$videoId"
            // A null message becomes "".
            requestBuilder.callback = { callback?.invoke(it.isSuccess, it.status, it.message ?: "") }
            requestBuilder.send()
        } catch (e: Exception) {
            // The callback also runs when building or sending throws.
            callback?.invoke(false, Status.EXCEPTION, "TryCatch")
        } // end try catch
    } // end method

    /**
     * tempType 1 posts to temp_view and any other value to temp_download; no callback is set.
     */
    fun sendTempEvent(app: App, tempType: Int, tempId: String?) {
        val eventName = if (tempType == 1) "temp_view" else "temp_download"
        val requestBuilder = RequestBuilder(app, eventName)
        requestBuilder.name = "$eventName$tempType$tempId"
        requestBuilder.put("temp_id", tempId)
        requestBuilder.send()
    }

    inner class RequestBuilder(val app: App, val url: String) {
        /**
         * sendRequest passes this as the encrypt flag, so every builder's body is encrypted.
         */
        val loginRequired = true
        val params = JSONObject()
        /**
         * Builders left with this default all share one name in requestHandles.
         */
        var name = "a"
        var trackable = true
        var callback: ((Result) -> Unit)? = null

        init {
            RequestParams()
        }

        fun <T> put(key: String, value: T) {
            params.put(key, value)
        }

        fun send() {
            addUserInfo()
            sendRequest(this)
        }

        /**
         * ui and ut are added only when logged in, but is_login is always sent as "1" or "0".
         */
        fun addUserInfo() {
            if (LoginHelper.getInstance(app).isLoggedIn()) {
                val userInfo = app.userInfo
                this.put("ui", userInfo.userId)
                this.put("ut", userInfo.userToken)
            }

            this.put("is_login", if (LoginHelper.getInstance(app).isLoggedIn()) "1" else "0")
        }
    }

    class Result(val isSuccess: Boolean = false, val status: Status = Status.NONE, val message: String? = null)
    enum class Status {
        SUCCESS, FAIL, SUCCESS_EXCEPTION, EXCEPTION, SERVER_NOT_REPONSE, NONE, DECRYPT_FAIL
    }
}
