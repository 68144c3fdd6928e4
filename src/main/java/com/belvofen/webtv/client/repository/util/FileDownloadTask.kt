/*
 * Set the task up with the fluent setters, which each return the task, then call execute. The
 * download runs on an io thread, copying 64 KB chunks into the target file and emitting the total
 * bytes so far after each chunk. Progress is sampled every 100 ms with emitLast on, so the final
 * byte count still arrives before completion. Progress, errors and completion are all delivered on
 * the main thread. cancel disposes the subscription, which stops the copy loop at the next chunk.
 */
package com.belvofen.webtv.client.repository.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a URL into a file, reporting progress, errors and the finished file on the main
 * thread. With checkMd5 the file must have that md5, or the task fails with
 * FileCorruptedException.
 */
class FileDownloadTask(private val url: String) {

    class DownloadInfo(val totalBytes: Long, val downloadedBytes: Long)

    class FileCorruptedException(message: String) : IOException(message)

    private var file: File? = null
    private var md5: String? = null
    private var onProgress: (DownloadInfo) -> Unit = {}
    private var onError: (Throwable) -> Unit = {}
    private var onComplete: (File) -> Unit = {}
    private var disposable: Disposable? = null

    fun saveAs(directory: File, name: String) = apply { file = File(directory, name) }

    fun checkMd5(md5: String?) = apply { this.md5 = md5 }

    fun onProgress(callback: (DownloadInfo) -> Unit) = apply { onProgress = callback }

    fun onError(callback: (Throwable) -> Unit) = apply { onError = callback }

    fun onComplete(callback: (File) -> Unit) = apply { onComplete = callback }

    fun execute() {
        // saveAs must be called first. Without it, this throws on the calling thread instead of
        // going to onError.
        val target = file ?: throw IllegalStateException("saveAs was not called")
        disposable = Observable.create<DownloadInfo> { emitter ->
            try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw ApiException(response.message, response.code)
                val body = response.body ?: throw IOException("Empty response")
                // -1 when the server sends no length, so totalBytes can stay -1 while
                // downloadedBytes grows.
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        // Checked on every chunk so that cancel stops the copy quickly. The
                        // partial file stays on disk, and neither onError nor onComplete runs.
                        while (!emitter.isDisposed) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            emitter.onNext(DownloadInfo(total, done))
                        }
                    }
                }
            }
            val expected = md5
            // Skipped when md5 is null or blank. The comparison ignores case, so a difference in
            // letter case alone does not fail it.
            if (!expected.isNullOrBlank() && !target.md5.equals(expected, ignoreCase = true)) {
                throw FileCorruptedException("md5 of ${target.name} is not $expected")
            }
            emitter.onComplete()
            } catch (e: Exception) {
                // tryOnError drops the error instead of passing it to the global handler when the
                // task has already been cancelled.
                emitter.tryOnError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .sample(100, java.util.concurrent.TimeUnit.MILLISECONDS, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onProgress, onError) { onComplete(target) }
    }

    fun cancel(mayInterruptIfRunning: Boolean) {
        disposable?.dispose()
    }
}
