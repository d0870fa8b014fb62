/*
 * Stand-in for the speed test's servers (SpeedTester's download and upload addresses,
 * speedDownloadUrl and speedUploadUrl in src/main/assets/host.properties): the real ones cannot be
 * had. A GET of the download path sends a body of a set size, or the part a Range asks for; a
 * POST of the upload path takes a body. Both go in slices, paced so that all transfers together
 * move bytesPerSecond, so a transfer takes seconds as over a real network, and the server counts
 * the bytes sent and taken. The ping host of the same settings is this machine itself.
 *
 * Run it with main(), or in a test with SpeedServer().start().
 */
package com.jallenia.speedserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URI
import java.util.Properties
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class SpeedServer(
    settingsFile: File = File("src/main/assets/host.properties"),
    val size: Int = 2 * 1024 * 1024,
    private val bytesPerSecond: Int = 512 * 1024,
) {
    private val settings = Properties().apply { settingsFile.inputStream().use { load(it) } }
    private val download = URI(settings.getProperty("speedDownloadUrl"))
    private val upload = URI(settings.getProperty("speedUploadUrl"))
    private val http = HttpServer.create(InetSocketAddress(download.host, download.port), 0)
    private val pace = Any()
    private val slice = bytesPerSecond / SLICES_PER_SECOND

    /** Bytes of download bodies written so far. */
    val sent = AtomicLong()

    /** Bytes of upload bodies read so far. */
    val taken = AtomicLong()

    init {
        http.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        http.createContext(download.path) { exchange -> exchange.use { serve(it) } }
        http.createContext(upload.path) { exchange -> exchange.use { take(it) } }
    }

    val address get() = http.address

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    /** Waits for this slice's turn among all transfers. */
    private fun waitTurn() = synchronized(pace) { Thread.sleep(1000L / SLICES_PER_SECOND) }

    private fun serve(exchange: HttpExchange) {
        // "bytes=first-" or "bytes=first-last"
        val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split("-")
        val first = range?.getOrNull(0)?.toLongOrNull() ?: 0L
        val last = range?.getOrNull(1)?.toLongOrNull()?.coerceAtMost(size - 1L) ?: (size - 1L)
        if (first > last) {
            exchange.responseHeaders.add("Content-Range", "bytes */$size")
            exchange.sendResponseHeaders(416, -1)
            return
        }
        val length = last - first + 1
        exchange.responseHeaders.add("Content-Type", "application/octet-stream")
        exchange.responseHeaders.add("Accept-Ranges", "bytes")
        if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $first-$last/$size")
        exchange.sendResponseHeaders(if (range != null) 206 else 200, if (exchange.requestMethod == "HEAD") -1 else length)
        if (exchange.requestMethod == "HEAD") return
        val body = ByteArray(slice) { (it % 251).toByte() }
        var left = length
        try {
            while (left > 0) {
                waitTurn()
                val n = minOf(left, slice.toLong()).toInt()
                exchange.responseBody.write(body, 0, n)
                exchange.responseBody.flush()
                sent.addAndGet(n.toLong())
                left -= n
            }
        } catch (e: IOException) {
            // the client went away: this transfer ends
        }
    }

    private fun take(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") {
            exchange.sendResponseHeaders(405, -1)
            return
        }
        val buffer = ByteArray(slice)
        var total = 0L
        while (true) {
            waitTurn()
            val n = exchange.requestBody.read(buffer)
            if (n < 0) break
            total += n
            taken.addAndGet(n.toLong())
        }
        val answer = """{"code":200,"size":$total}""".toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, answer.size.toLong())
        exchange.responseBody.write(answer)
    }

    private companion object {
        const val SLICES_PER_SECOND = 10
    }
}

fun main(args: Array<String>) {
    val server = SpeedServer().start()
    println("speed server on ${server.address}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
}
