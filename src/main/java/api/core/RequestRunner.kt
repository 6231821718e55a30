/*
 * Runs requests described by a RequestHolder on background threads and delivers their results on
 * the UI thread. execute sends AuthRequestBuilder holders through upload on the Download thread
 * and all other holders through sendRequest on the Net thread. Each path asks the holder's
 * ApiContract for its request, sends it, and hands the response to handleResponse, which decodes
 * the body, lets the contract parse it and posts a ResultNotifyAction. One UI action is posted
 * before the work and another after it, whether the work succeeded or threw. Both HTTP clients are
 * created on first use and then reused by this runner.
 */
package api.core

import app.http.FileHttpClient
import app.http.HttpMethod
import app.http.HttpResponse
import app.http.SimpleHttpClient
import app.http.UploadRequest
import app.listener.SimpleCallback
import app.thread.TaskScheduler
import app.thread.ThreadType
import common.JsonUtils
import java.io.IOException

abstract class RequestRunner {

    var dataClient: SimpleHttpClient? = null
    var fileClient: FileHttpClient? = null

    companion object {

        fun postFinish(runner: RequestRunner, callback: SimpleCallback?) {
            TaskScheduler.INSTANCE.scheduleOnUi(0, SuccessAction(callback))
        }

        fun postMessage(
                runner: RequestRunner,
                holder: RequestHolder,
                success: Boolean,
                message: String
        ) {
            TaskScheduler.INSTANCE.scheduleOnUi(0, ResultNotifyAction(holder, success, message))
        }

        fun postStart(runner: RequestRunner, callback: SimpleCallback?) {
            TaskScheduler.INSTANCE.scheduleOnUi(0, FailureAction(callback))
        }

        fun handleResponse(runner: RequestRunner, response: HttpResponse, holder: RequestHolder) {
            var success = false
            if (response.success) {
                val body = response.body
                // The body is decoded into holder.responseClass and passed to parseResponse, which
                // may change response.success and message. success is read back afterwards, so a
                // contract can turn an HTTP success into a failure. For example, CodeLoginTask
                // sets success to false when the body code is not 200.
                val result = JsonUtils.fromJson(body, holder.responseClass!!, true)
                holder.uiOperator!!.parseResponse(response, result)
                success = response.success
            }
            var message = response.message
            // A null or empty server message is replaced by a fixed English text chosen by the
            // final success value, so the result action always carries some text.
            if (message.isNullOrEmpty()) {
                message = if (success) {
                    "operate success but server not text message"
                } else {
                    "operate fail,but server not ext message"
                }
            } else {
                message = response.message
            }
            response.message = message
            TaskScheduler.INSTANCE.scheduleOnUi(0, ResultNotifyAction(holder, success, message))
        }
    }

    /** Sends a JSON or GET request, or uploads a multipart one, by the builder's kind. */
    fun execute(holder: RequestHolder) {
        // Any holder that is not an AuthRequestBuilder must be a RequestBuilder, or the cast
        // throws before anything is posted.
        if (holder is AuthRequestBuilder) upload(holder) else sendRequest(holder as RequestBuilder)
    }

    fun upload(builder: AuthRequestBuilder) {
        RequestRunner.postStart(this, builder.callback)
        TaskScheduler.INSTANCE.schedule(ThreadType.Download, 0) {
            try {
                val uploadRequest = builder.uiOperator!!.buildRequest() as UploadRequest
                builder.applyDefaults(uploadRequest)

                uploadRequest.buildUrl()
                if (fileClient == null) {
                    fileClient = FileHttpClient()
                }
                val response = fileClient!!.upload(uploadRequest)
                RequestRunner.handleResponse(this@RequestRunner, response, builder)
            } catch (e: Exception) {
                val msg =
                        if (e.message.isNullOrEmpty()) {
                            "a exception happened"
                        } else {
                            e.message
                        }
                RequestRunner.postMessage(this, builder, false, msg!!)
            }
            // This runs after both the normal path and the catch, so the callback's closing action
            // is posted in either case.
            RequestRunner.postFinish(this, builder.callback)
        }
    }

    fun sendRequest(builder: RequestBuilder) {
        RequestRunner.postStart(this, builder.callback)
        TaskScheduler.INSTANCE.schedule(ThreadType.Net, 0) {
            try {
                val request = builder.uiOperator!!.buildRequest()
                val realRequest = builder.buildRequest(request)
                realRequest.buildUrl()
                if (dataClient == null) {
                    dataClient = SimpleHttpClient()
                }

                // Only HttpMethod.Post goes through post; every other method value is sent with
                // get.
                val response = if (realRequest.method == HttpMethod.Post) {
                    dataClient!!.post(realRequest)
                } else {
                    dataClient!!.get(realRequest)
                }
                RequestRunner.handleResponse(this@RequestRunner, response, builder)
            } catch (e: IOException) {
                RequestRunner.postMessage(
                        this@RequestRunner,
                        builder,
                        false,
                        "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u518d\u8bd5"
                )
            } catch (e: Exception) {
                val msg =
                        if (e.message.isNullOrEmpty()) {
                            "a exception happened"
                        } else {
                            e.message
                        }
                RequestRunner.postMessage(this, builder, false, msg!!)
            }
            RequestRunner.postFinish(this, builder.callback)
        }
    }
}
