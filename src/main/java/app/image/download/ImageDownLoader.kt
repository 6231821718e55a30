package app.image.download

import context.AppContext
import app.http.DownloadListener
import app.http.FileHttpClient
import app.http.HttpResponse
import app.http.UploadRequest
import app.thread.TaskScheduler
import app.thread.ThreadType
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ImageDownLoader private constructor() {
    companion object {
        @JvmField
        val instance = ImageDownLoader()

        private fun deliverFile(downloader: ImageDownLoader, url: String, file: File, listener: LoadListener) {
            // Cache hits and finished downloads both reach the listener through a scheduled task.
            TaskScheduler.INSTANCE.scheduleOnUi(0, FileSuccessTask(file, listener, url))
        }
    }

    private val tag = "ImageDownLoader"
    private var downloader: FileHttpClient? = null

    fun loadImage(url: String?, listener: LoadListener) {
        if (url != null) {
            // Directory setup, the cache lookup and the download request all run on the Download
            // thread; a null url is ignored and the listener is never called.
            TaskScheduler.INSTANCE.scheduleTask(ThreadType.Download, 0) {
                val base = File(AppContext.instance.getContext().cacheDir.absolutePath)
                val root = File(base, "imageCache")
                if (!root.exists()) root.mkdirs()
                // The cache name is everything after the last "/", e.g. "img/a.png" gives
                // "a.png" (the name LoadTask looks for); a url with no "/" is used whole, since
                // lastIndexOf returns -1.
                val name = url.substring(url.lastIndexOf("/") + 1)
                val file = File(root, name)
                // Rejects names whose canonical path leaves imageCache, such as ones containing
                // "..", before anything is read or written.
                if (!isWithin(root, file)) listener.onError("invalid image path: $url")
                else if (file.exists()) deliverFile(this@ImageDownLoader, url, file, listener)
                else {
                    if (downloader == null) downloader = FileHttpClient()
                    val request = UploadRequest().apply {
                        mediaType = "application/x-www-form-urlencoded"
                        baseUrl = url
                        rawUrl = false
                    }
                    downloader!!.download(request, DownloadTarget(url, file, listener))
                }
            }
        }
    }

    private fun isWithin(root: File, file: File): Boolean {
        val rootPath = root.canonicalPath
        val filePath = file.canonicalPath
        // The trailing separator stops a sibling such as "imageCache2" from matching, and the root
        // itself is excluded.
        return filePath.startsWith(rootPath + File.separator)
    }

    interface LoadListener {
        fun onLoaded(tag: String, file: File)

        fun onError(error: String)
    }

    inner class DownloadTarget(private val url: String, private val file: File, private val listener: LoadListener) :
        DownloadListener {
        override fun onComplete() {
            deliverFile(this@ImageDownLoader, url, file, listener)
        }

        override fun openOutputStream(): OutputStream {
            return FileOutputStream(file)
        }

        override fun onProgress(progress: Float) {
        }

        override fun onError(uri: String, response: HttpResponse?) {
            // The download client passes no response. A partly written file is removed so that it
            // is not served later as a cache hit, and the listener hears of the failure on the UI
            // thread, as of a success.
            file.delete()
            TaskScheduler.INSTANCE.scheduleOnUi(0, FileSuccessTask(null, listener, url))
        }
    }

}
