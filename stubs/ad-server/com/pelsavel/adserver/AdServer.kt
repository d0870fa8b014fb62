// Stand-in for the ad server of the ad layer (com.pelsavel.android.me, its AdApiService): every
// path of AdApiService, with its state in memory (business ids, the ad switch, the blacklist, the
// loop-play config, the reports received) and its house ads from data/ads.json. The two V8 paths
// take an AES-encrypted request and give an AES-encrypted reply, as AdInterceptor and
// AESResponseConverter expect; the keys and the address come from the app's settings,
// src/main/assets/ad_server.properties. It also serves the ads' images (plain PNGs), videos (every
// name the one plain placeholder data/video/placeholder.mp4, three seconds of one colour) and
// landing pages.
package com.pelsavel.adserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Base64
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

class AdServer(
    settingsFile: File = File("src/main/assets/ad_server.properties"),
    dataFile: File = File("stubs/ad-server/data/ads.json"),
) {
    /** One request the server took: its path and its fields (the app's form plus c, d, r, s). */
    data class Request(val path: String, val fields: Map<String, String>)

    private val settings = Properties().apply { settingsFile.inputStream().use { load(it) } }
    val baseUrl: String = settings.getProperty("baseUrl")
    private val data = JsonParser.parseString(dataFile.readText().replace("{base}", baseUrl)).asJsonObject
    private val gson = Gson()
    private val video = dataFile.resolveSibling("video/placeholder.mp4")

    /** The ad switch's compliance flag: while set, the app starts no ad SDK before consent. */
    @Volatile
    var compliant = data["compliant"].asBoolean

    /** The oaids the blacklist answers "1" for. */
    val blacklist: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { data["blacklist"].asJsonArray.forEach { add(it.asString) } }

    /** The loop-play patterns, as getShuquAdPlayConfig gives them. */
    val loopPlay: MutableMap<String, String> =
        ConcurrentHashMap(data["loopPlay"].asJsonObject.entrySet().associate { it.key to it.value.asString })

    /** Every API request taken, oldest first. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    private val businessIds = ConcurrentHashMap<String, String>()
    private val served = ConcurrentHashMap<String, AtomicInteger>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", URI(baseUrl).port), 0)

    fun count(path: String, eventType: String? = null) =
        requests.count { it.path == path && (eventType == null || it.fields["eventType"] == eventType) }

    fun start() = apply {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        when {
            path.startsWith("img/") -> reply(exchange, "image/png", png(path))
            path.startsWith("video/") -> reply(exchange, "video/mp4", video.readBytes())
            path.startsWith("landing/") -> reply(exchange, "text/html; charset=utf-8",
                "<html><head><title>${path.substringAfter('/')}</title></head><body>广告落地页</body></html>".toByteArray())
            else -> {
                val body = exchange.requestBody.readBytes().decodeToString()
                val encrypted = path in V8_PATHS
                val json = if (encrypted) aes(Cipher.DECRYPT_MODE, settings.getProperty("requestKey"), body) else body
                val fields = JsonParser.parseString(json.ifEmpty { "{}" }).asJsonObject.entrySet()
                    .associate { it.key to it.value.asString.let { v -> runCatching { URLDecoder.decode(v, "UTF-8") }.getOrDefault(v) } }
                val result = try {
                    answer(path, fields)
                } catch (e: NoSuchElementException) {
                    return reply(exchange, "text/plain", "no such path".toByteArray(), 404)
                }
                requests += Request(path, fields)
                val reply = gson.toJson(mapOf("code" to 200, "msg" to "ok", "data" to result))
                reply(exchange, "application/json", (if (encrypted) aes(Cipher.ENCRYPT_MODE, settings.getProperty("responseKey"), reply) else reply).toByteArray())
            }
        }
    }

    private fun answer(path: String, fields: Map<String, String>): Any? = when (path) {
        "v5/ad/getAdSwitchV8" -> mapOf("businessId" to businessId(fields), "isCompliant" to compliant, "compliantAdInit" to false, "blackType" to "oaid")
        "v5/ad/oaidOrSerialIdBlackV8" -> mapOf("isBlack" to if (fields["oaid"] in blacklist) "1" else "0")
        "v5/app/ad/getShuquAdPlayConfig" -> loopPlay
        "v5/app/ad/randomAdSplash" -> next("splash")
        "v5/app/ad/randomAdFeed" -> next("feed")
        "v5/app/ad/randomAdInsert" -> next("insert")
        "v5/app/ad/randomAdVideo" -> next("video")
        "v5/app/ad/getAdFeed" -> items("feed").first { it.asJsonObject["id"].asString == fields["id"] }
        "v5/app/ad/getAdInsert" -> items("insert").first { it.asJsonObject["id"].asString == fields["id"] }
        "v5/report/launch" -> data["behavior"]
        "v5/reportIp/report" -> mapOf("businessId" to businessId(fields), "ip" to "127.0.0.1", "ipCity" to "本机")
        "v5/report/behavior", "v5/report/reportCpm", "v5/report/reportLoadData", "v5/report/eventReport" -> null
        else -> throw NoSuchElementException(path)
    }

    /** A device keeps the business id it was given; a new one gets the next. */
    private fun businessId(fields: Map<String, String>) = fields["businessId"].takeUnless { it.isNullOrEmpty() }
        ?: businessIds.getOrPut(fields["oaid"].orEmpty()) { "B${1000 + businessIds.size}" }

    private fun items(kind: String): JsonArray = data[kind].asJsonArray

    /** The house ads of a kind are served in turn. */
    private fun next(kind: String) = items(kind).let { it[served.getOrPut(kind) { AtomicInteger() }.getAndIncrement() % it.size()] }

    private fun png(path: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(path.hashCode() or 0x404040); fillRect(0, 0, 64, 64) }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun reply(exchange: HttpExchange, type: String, body: ByteArray, status: Int = 200) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        private val V8_PATHS = setOf("v5/ad/getAdSwitchV8", "v5/ad/oaidOrSerialIdBlackV8")

        /** AES/CBC/PKCS5 with the key left-padded with '0' to 16 characters and used as the IV; Base64 text. */
        private fun aes(mode: Int, key: String, text: String): String {
            val keyBytes = key.padStart(16, '0').toByteArray()
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes))
            return if (mode == Cipher.ENCRYPT_MODE) Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
            else cipher.doFinal(Base64.getMimeDecoder().decode(text)).decodeToString()
        }
    }
}

/** Runs the ad server on its settings' address (its threads keep the process up). */
fun main(args: Array<String>) {
    println("ad server on ${AdServer().start().baseUrl}")
}
