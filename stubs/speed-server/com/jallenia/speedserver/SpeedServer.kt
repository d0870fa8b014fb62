/*
 * Stand-in for the speed test's servers (SpeedTester's download and upload addresses,
 * speedDownloadUrl and speedUploadUrl in src/main/assets/host.properties): the real ones cannot be
 * had. A GET of the download path answers a body of a set size, or the part its Range asks for; a
 * POST of the upload path takes a body and counts its bytes. Bodies go both ways at a set pace per
 * connection, so a transfer takes seconds as over a real network. The ping host of the same
 * settings is this machine itself. It runs on MockWebServer, which keeps the header names as
 * written (the JVM's HttpURLConnection, which Aria uses, looks them up by exact name).
 *
 * Run it with main(), or in a test with SpeedServer().start().
 */
package com.jallenia.speedserver

import java.io.File
import java.net.InetAddress
import java.net.URI
import java.util.Properties
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class SpeedServer(
    settingsFile: File = File("src/main/assets/host.properties"),
    val size: Int = 8 * 1024 * 1024,
) {
    private val settings = Properties().apply { settingsFile.inputStream().use { load(it) } }
    private val download = URI(settings.getProperty("speedDownloadUrl"))
    private val upload = URI(settings.getProperty("speedUploadUrl"))
    private val body = ByteArray(size) { (it % 251).toByte() }
    private val http = MockWebServer()

    /** Bytes of upload bodies taken so far. */
    val taken = AtomicLong()

    init {
        http.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.method == "GET" && request.path == download.path -> serve(request.getHeader("Range"))
                request.method == "POST" && request.path == upload.path -> {
                    taken.addAndGet(request.bodySize)
                    MockResponse().setBody("""{"code":200,"size":${request.bodySize}}""")
                }
                else -> MockResponse().setResponseCode(404)
            }

            // How request bodies are read: about 2 MB/s. An upload comes in pieces (chunked) of 8 KB,
            // each read on its own, with a pause after its first 4 KB.
            override fun peek() = MockResponse().throttleBody(4096, 4, TimeUnit.MILLISECONDS)
        }
    }

    val address get() = "${download.host}:${download.port}"

    fun start() = apply { http.start(InetAddress.getByName(download.host), download.port) }

    /** The body, or the part of it "bytes=first-" or "bytes=first-last" asks for. */
    private fun serve(range: String?): MockResponse {
        val bounds = range?.removePrefix("bytes=")?.split("-")
        val first = bounds?.getOrNull(0)?.toLongOrNull() ?: 0L
        val last = bounds?.getOrNull(1)?.toLongOrNull()?.coerceAtMost(size - 1L) ?: (size - 1L)
        if (first > last) return MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */$size")
        val response = MockResponse().setHeader("Content-Type", "application/octet-stream").setHeader("Accept-Ranges", "bytes")
            .setBody(Buffer().write(body, first.toInt(), (last - first + 1).toInt()))
        if (range != null) response.setResponseCode(206).setHeader("Content-Range", "bytes $first-$last/$size")
        return response.throttleBody(100 * 1024, 100, TimeUnit.MILLISECONDS) // 1 MB/s
    }
}

fun main(args: Array<String>) {
    val server = SpeedServer().start()
    println("speed server on ${server.address}")
}
