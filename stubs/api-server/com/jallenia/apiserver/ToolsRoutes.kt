/*
 * Stand-in for the tools' servers: ApiLibService (com.ralterix.android.tools.network, toolsHost in
 * assets/host.properties) and ApiWallpaperService (widget.net, wallpaperHost). Their real servers
 * cannot be had. ApiServer serves these paths beside the app's own, so the coins the red-envelope
 * games pay are the balance the app shows, kept per user token. Zip codes, zodiac animals, jokes,
 * constellations, articles, wallpapers, videos and memes, holidays, festivals and solar terms,
 * and the discovery tab's web pages (find, find_detail) come from the small files in
 * stubs/api-server/data; each answer is worked out from the request, the user's state and them.
 * The images the answers name are plain PNGs drawn here (img/...); the tools' Lottie animations are
 * files of the data folder (lottie/...).
 */
package com.jallenia.apiserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.time.temporal.IsoFields
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.roundToInt

private class Meal(val type: Int, val filed: String, val start: LocalTime, val end: LocalTime, val point: Int)

/** A class of wallpapers, videos or memes and its items (each "name" or "name:likes"). */
private class Gallery(row: List<String>) {
    val kind = row[0]
    val classId = row[1].toInt()
    val name = row[2]
    val items = row[3].split(',').mapIndexed { i, item -> Triple(classId * 100 + i + 1, item.substringBefore(':'), item.substringAfter(':', "0")) }
}

class ToolsRoutes(private val server: ApiServer, private val dataDir: File) {
    private fun data(name: String) = ApiServer.readData(File(dataDir, name))

    private val zipCodes = data("zipcodes.txt")
    private val zodiac = data("zodiac.txt")
    private val matches = data("zodiac-match.txt").associate { it[0] to it[1] }
    private val jokes = data("jokes.txt").map { it[0] }
    private val stars = data("constellations.txt")
    private val tips = data("star-tips.txt").associate { it[0] to it[1] }
    private val fates = data("star-fate.txt").associate { it[0] + it[1] to it[2] }
    private val articles = data("articles.txt")
    private val galleries = data("galleries.txt").map(::Gallery)
    private val holidays = data("holidays.txt")
    private val festivals = data("festivals.txt")
    private val solarTerms = data("solar-terms.txt")
    private val findArticles = data("find-articles.txt")
    private var jokeCursor = 0

    val routes: Map<String, (Call) -> Any?> = mapOf(
        "postCodeQuery" to ::postCodeQuery,
        "zodiacQuery" to ::zodiacQuery,
        "matchZodiac" to ::matchZodiac,
        "getJoke" to ::getJoke,
        "getStarList" to { _: Call -> stars.map(::starInfo) },
        "getStarTips" to ::getStarTips,
        "getStarFate" to ::getStarFate,
        "getStarChatRead" to ::getStarChatRead,
        "getArticleData" to ::getArticleData,
        "v2/wallpaper/getClassList" to ::wallpaperClasses,
        "v2/wallpaper/getList" to { c: Call -> gallery(c, "wallpaper") },
        "v2/video/getList" to { c: Call -> gallery(c, "video") },
        "v2/emots/getList" to { c: Call -> gallery(c, "emots") },
        "getLotteryPacketStatus" to { c: Call -> mapOf("statusList" to (1..9).map { if (c.me.count("lottery$it") > 0) 1 else 0 }) },
        "getLotteryPacketCoin" to ::getLotteryPacketCoin,
        "getPrizeInfo" to { c: Call -> prizeInfo(c.me) },
        "getFlipCoin" to ::getFlipCoin,
        "addDailyTaskCount" to ::addDailyTaskCount,
        "getShakeInfo" to { c: Call -> shakeInfo(c.me) },
        "getRedPacketReward" to ::getRedPacketReward,
        "addShakeCount" to { c: Call -> addVideoTry(c.me, "shakeAdd", SHAKE_VIDEOS) },
        "getRedPacketRainTimes" to { c: Call -> rainTimes(c.me) },
        "playRewardVideoIncreaseTimes" to { c: Call -> addVideoTry(c.me, "rainAdd", RAIN_VIDEOS) },
        "getCoinByRedPacket" to ::getCoinByRedPacket,
        "getEatSing" to { c: Call -> c.me.let { mapOf("systemTime" to now()) } },
        "getEatList" to { c: Call -> MEALS.map { meal(c.me, it) } },
        "getSleepSing" to { c: Call -> mapOf("systemTime" to now(), "status" to sleepStatus(c.me)) },
        "addEatInfo" to ::addEatInfo,
        "getCarveUpPointInfo" to { c: Call -> carve(c.me) },
        "getCarveUpPointSeeVideo" to ::carveVideo,
        "getYesterdayWining" to ::yesterdayWining,
        "getDoubleCoin" to server::receiveDouble,
        "getYearHoliday" to { _: Call -> mapOf("holidays" to holidays.map { mapOf("name" to it[0], "startDay" to it[1], "dayCount" to it[2].toInt()) }) },
        "getUpcomingFestivals" to { _: Call -> upcomingFestivals() },
        "getSolarTerms" to { c: Call -> solarTerms.map { mapOf("name" to it[0], "date" to "${c.int("year")}-${it[1]}") } }
    )

    /** The discovery tab's pages: the community's articles (find) and one of them (find_detail?id=). */
    fun page(path: String, query: Map<String, String>): String? = when (path) {
        "find" -> ApiServer.page("网络社区", findArticles.joinToString("</p><p>") { "<a href=\"find_detail?id=${it[0]}\">${it[1]}</a>" })
        "find_detail" -> findArticles.firstOrNull { it[0] == query["id"] }.let { ApiServer.page(it?.get(1) ?: "文章不存在", it?.get(2).orEmpty()) }
        else -> null
    }

    /** The festivals of the coming year from today, soonest first, with the days left to each. */
    private fun upcomingFestivals(): Any? {
        val today = today()
        val weekdays = "一二三四五六日"
        return festivals.flatMap { (date, name) ->
            if (date.length == 5) (0..1).map { LocalDate.parse("${today.year + it}-$date") to name } else listOf(LocalDate.parse(date) to name)
        }.filter { (day, _) -> !day.isBefore(today) && day.isBefore(today.plusYears(1)) }.sortedBy { it.first }.map { (day, name) ->
            mapOf(
                "month" to "${day.monthValue}月", "dayOfMonth" to "%02d".format(day.dayOfMonth), "festival" to name,
                "data" to "$day 星期${weekdays[day.dayOfWeek.value - 1]}", "differDay" to ChronoUnit.DAYS.between(today, day)
            )
        }
    }

    /** A plain image for img/<name>.png, its colour from the name; null for other paths. */
    fun image(path: String): ByteArray? {
        if (!path.startsWith("img/")) return null
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(path.hashCode() and 0x7f7f7f or 0x303030)
            fillRect(0, 0, 96, 96)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The Lottie animation for lottie/<name> (LottieResManager), from the data folder's lottie/; null for other paths. */
    fun lottie(path: String): ByteArray? =
        if (path.startsWith("lottie/")) File(dataDir, path).takeIf { it.isFile }?.readBytes() else null

    private fun <T> page(list: List<T>, c: Call, pageName: String, sizeName: String): List<T> {
        val page = c.int(pageName)
        val size = c.int(sizeName)
        if (page < 1 || size < 1) fail("分页参数有误")
        return list.drop((page - 1) * size).take(size)
    }

    // ---- look-ups ----

    private fun postCodeQuery(c: Call): Any? {
        val code = c.text("postcode")
        if (!Regex("\\d{6}").matches(code)) fail("请输入六位邮政编码")
        return mapOf("list" to zipCodes.filter { it[0] == code }.map {
            mapOf("PostNumber" to it[0], "Province" to it[1], "City" to it[2], "District" to it[3], "Address" to it[4])
        })
    }

    private fun animal(name: String) = zodiac.indexOfFirst { it[0] == name }.takeIf { it >= 0 } ?: fail("没有生肖$name")

    private fun zodiacQuery(c: Call): Any? {
        val a = zodiac[animal(c.text("keyword"))]
        return mapOf("name" to a[0], "fw" to a[1], "sz" to a[2], "xyh" to a[3], "sc" to a[4], "ys" to a[5], "sy" to a[6], "aq" to a[7])
    }

    /** The pair's relation by the animals' places in the twelve (rat first). */
    private fun matchZodiac(c: Call): Any? {
        val men = c.text("men")
        val women = c.text("women")
        val i = animal(men)
        val j = animal(women)
        val relation = when {
            i == j -> "same"
            (i + j) % 12 == 1 -> "liuhe"
            i % 4 == j % 4 -> "sanhe"
            abs(i - j) == 6 -> "chong"
            (i + j) % 12 == 7 -> "hai"
            else -> "common"
        }
        return mapOf("data" to matches.getValue(relation).replace("{men}", men).replace("{women}", women))
    }

    /** The jokes in turn, from where the last call stopped. */
    private fun getJoke(c: Call): Any? {
        val start = jokeCursor
        jokeCursor = (jokeCursor + JOKE_BATCH) % jokes.size
        return mapOf("list" to (0 until JOKE_BATCH).map { mapOf("content" to jokes[(start + it) % jokes.size]) })
    }

    private fun star(name: String) = stars.firstOrNull { it[0] == name } ?: fail("没有${name}的资料")

    private fun starInfo(s: List<String>) = mapOf("name" to s[0], "date" to s[1], "manage" to s[2], "attr" to s[3])

    private fun fill(template: String, s: List<String>) = template.replace("{name}", s[0]).replace("{date}", s[1])
        .replace("{manage}", s[2]).replace("{attr}", s[3]).replace("{good}", s[4]).replace("{bad}", s[5])

    private fun getStarTips(c: Call): Any? {
        val s = star(c.text("consName"))
        val tip = tips[c.text("name")] ?: fail("没有这条小知识")
        return mapOf("text" to fill(tip, s))
    }

    /** The same constellation and period always give the same fortune. */
    private fun getStarFate(c: Call): Any? {
        val s = star(c.text("consName"))
        val day = today()
        val period = when (val type = c.text("type")) {
            "today" -> day.toString()
            "week" -> "${day.get(IsoFields.WEEK_BASED_YEAR)}W${day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)}"
            "month" -> day.toString().take(7)
            "year" -> day.year.toString()
            else -> fail("没有${type}运势")
        }
        val r = java.util.Random("${s[0]}|$period".hashCode().toLong())
        fun rating() = (2 + r.nextInt(9)) / 2f
        val ratings = FloatArray(4) { rating() }
        fun text(area: String, rating: Float) = fill(fates.getValue(area + (rating.roundToInt() + 1) / 2), s)
        val colours = fates.getValue("colour0").split(',')
        val mates = stars.filter { it[3] == s[3] && it !== s }
        return mapOf(
            "up" to mapOf(
                "synthesis" to ratings[0], "love" to ratings[1], "work" to ratings[2], "treasure" to ratings[3],
                "health" to "${60 + r.nextInt(41)}%", "mate" to mates[r.nextInt(mates.size)][0],
                "color" to colours[r.nextInt(colours.size)], "number" to (1 + r.nextInt(9)).toString(),
                "summary" to text("summary", ratings[0])
            ),
            "down" to mapOf(
                "synthesis" to text("synthesis", ratings[0]), "work" to text("work", ratings[2]),
                "treasure" to text("treasure", ratings[3])
            )
        )
    }

    private fun article(i: Int, c: Call) = articles[i].let {
        mapOf("image" to "${c.base}img/article-${i + 1}.png", "title" to it[2], "date" to it[1], "type" to it[0], "content" to it[3])
    }

    /** Articles that name the constellation to chat about; the horoscope articles to read. */
    private fun getStarChatRead(c: Call): Any? {
        val keyword = c.text("keyword").ifEmpty { fail("请选择星座") }
        val named = articles.indices.filter { keyword in articles[it][2] || keyword in articles[it][3] }
        val reads = articles.indices.filter { articles[it][0] == "yunshi" && it !in named }
        return mapOf("article" to named.map { article(it, c) }, "article2" to reads.map { article(it, c) })
    }

    private fun getArticleData(c: Call): Any? {
        val type = c.text("type")
        return page(articles.indices.filter { articles[it][0] == type }, c, "page", "size").map { article(it, c) }
    }

    // ---- wallpapers, videos, memes ----

    private fun wallpaperClasses(c: Call): Any? = mapOf("records" to galleries.filter { it.kind == "wallpaper" }.map {
        mapOf("id" to it.classId, "name" to it.name, "url" to "${c.base}img/wallpaper-${it.items[0].first}.png", "wallpaperClassId" to it.classId)
    })

    private fun gallery(c: Call, kind: String): Any? {
        val classId = c.int("classId")
        val items = galleries.firstOrNull { it.kind == kind && it.classId == classId }?.items.orEmpty()
        return mapOf("records" to page(items, c, "pageNo", "pageSize").map { (id, name, likes) ->
            val url = "${c.base}img/$kind-$id.png"
            when (kind) {
                "wallpaper" -> mapOf("id" to id, "name" to name, "url" to url, "wallpaperClassId" to classId)
                "video" -> mapOf(
                    "videoClassId" to classId.toString(), "id" to id, "name" to name, "coverUrl" to url,
                    "videoUrl" to "${c.base}video/$id.mp4", "like_num" to likes
                )
                else -> mapOf("emotsClassId" to classId, "id" to id, "name" to name, "url" to url)
            }
        })
    }

    // ---- red-envelope games, per user and day ----

    private fun prize(prizes: IntArray) = prizes[server.random.nextInt(prizes.size)]

    /** One more try of a game for a video, up to total a day. */
    private fun addVideoTry(u: User, name: String, total: Int): Any? {
        if (u.count(name) >= total) fail("今日视频次数已用完")
        u.bump(name)
        return null
    }

    private fun getLotteryPacketCoin(c: Call): Any? {
        val u = c.me
        val index = c.int("index")
        if (index !in 1..9) fail("红包序号有误")
        if (u.count("lottery$index") > 0) fail("该红包已领取")
        u.bump("lottery$index")
        return server.credit(u, prize(LOTTERY_PRIZES), doubleable = false)
    }

    private fun flipsLeft(u: User) = FLIP_FREE + u.count("flipVideo") - u.count("flip")

    private fun prizeInfo(u: User) = mapOf("videoTotalCount" to FLIP_VIDEOS, "videoCount" to u.count("flipVideo"), "defaultCount" to flipsLeft(u))

    private fun getFlipCoin(c: Call): Any? {
        val u = c.me
        if (flipsLeft(u) <= 0) fail("今日翻卡次数已用完，请明天再来！")
        u.bump("flip")
        return server.credit(u, prize(FLIP_PRIZES))
    }

    /** Task type 0: the flips. */
    private fun addDailyTaskCount(c: Call): Any? {
        if (c.int("type") != 0) fail("没有这项任务")
        return addVideoTry(c.me, "flipVideo", FLIP_VIDEOS)
    }

    private fun shakesLeft(u: User) = SHAKE_FREE + u.count("shakeAdd") - u.count("shake")

    private fun shakeInfo(u: User): Map<String, Any?> {
        val videosLeft = SHAKE_VIDEOS - u.count("shakeAdd")
        val status = when {
            shakesLeft(u) > 0 -> 0
            videosLeft > 0 -> 1
            else -> 2
        }
        return mapOf("status" to status, "videoStatus" to if (videosLeft > 0) 0 else 1, "count" to shakesLeft(u), "videoCount" to videosLeft)
    }

    private fun getRedPacketReward(c: Call): Any? {
        val u = c.me
        if (shakesLeft(u) <= 0) fail("今日次数已用完")
        u.bump("shake")
        return server.credit(u, prize(SHAKE_PRIZES))
    }

    private fun rainTimes(u: User) = mapOf(
        "leftCount" to RAIN_FREE + u.count("rainAdd") - u.count("rain"), "videoAddLeftCountNum" to RAIN_VIDEOS - u.count("rainAdd")
    )

    /** Coins for each packet caught. */
    private fun getCoinByRedPacket(c: Call): Any? {
        val u = c.me
        val packets = c.int("redPackageCount")
        if (packets !in 0..RAIN_MAX_PACKETS) fail("红包数有误")
        if (rainTimes(u).getValue("leftCount") <= 0) fail("今日红包雨次数已用完")
        u.bump("rain")
        return server.credit(u, packets * RAIN_PACKET_POINT)
    }

    /** Status by the server's time: 1 claimed, 3 not yet, 2 open, 0 missed (may be made up). */
    private fun mealStatus(u: User, m: Meal): Int {
        val time = LocalTime.now(clock)
        return when {
            u.count("meal${m.type}") > 0 -> 1
            time < m.start -> 3
            time < m.end -> 2
            else -> 0
        }
    }

    private fun meal(u: User, m: Meal) = mapOf(
        "status" to mealStatus(u, m), "filed" to m.filed, "type" to m.type,
        "startTime" to m.start.toString(), "endTime" to m.end.toString(), "point" to m.point
    )

    /** 1 claimed, 2 open (from SLEEP_FROM to midnight), 0 not yet. */
    private fun sleepStatus(u: User) = when {
        u.count("meal0") > 0 -> 1
        LocalTime.now(clock) >= SLEEP_FROM -> 2
        else -> 0
    }

    private fun addEatInfo(c: Call): Any? {
        val u = c.me
        val type = c.int("type")
        val point = if (type == 0) {
            if (sleepStatus(u) != 2) fail(if (sleepStatus(u) == 1) "今日睡觉补贴已领取" else "还未到睡觉时间")
            SLEEP_POINT
        } else {
            val m = MEALS.firstOrNull { it.type == type } ?: fail("补贴类型有误")
            when (mealStatus(u, m)) {
                1 -> fail("该补贴已领取")
                3 -> fail("还未到饭点")
            }
            m.point
        }
        u.bump("meal$type")
        return server.credit(u, point)
    }

    /** The day's pool: a base and the stake of each who joined. */
    private fun jackpot(day: LocalDate) = CARVE_BASE + server.users.count { day in it.days("carve") } * CARVE_STAKE

    private fun carveWinners(day: LocalDate) = server.users.filter { day in it.days("carve") && it.count("carveVideo", day) >= CARVE_VIDEOS }

    private fun carveState(u: User): Map<String, Any?> {
        val videos = u.count("carveVideo")
        val status = when {
            today() !in u.days("carve") -> 0
            videos >= CARVE_VIDEOS -> 1
            else -> 2
        }
        val odds = videos * 100L / CARVE_VIDEOS
        return mapOf(
            "status" to status, "burialTime" to server.secondsUntil(u, "carve", CARVE_GAP), "jackpotPoint" to jackpot(today()),
            "residueOdds" to 100 - odds.toInt(), "seeVideoNumber" to CARVE_VIDEOS - videos, "currentOdds" to odds
        )
    }

    private fun carve(u: User): Map<String, Any?> {
        val yesterday = today().minusDays(1)
        val lost = yesterday in u.days("carve") && u !in carveWinners(yesterday)
        return carveState(u) + ("type" to if (lost) 1 else 0)
    }

    /** Each video joins the pool and raises the odds; all of them make the win sure. */
    private fun carveVideo(c: Call): Any? {
        val u = c.me
        if (u.count("carveVideo") >= CARVE_VIDEOS) fail("今日已必中，等待开奖")
        val wait = server.secondsUntil(u, "carve", CARVE_GAP)
        if (wait > 0) fail("冷却中，请${wait}秒后再来")
        u.days("carve") += today()
        u.bump("carveVideo")
        u.lastAt["carve"] = now()
        val reward = server.credit(u, prize(CARVE_VIDEO_PRIZES))
        return carve(u) + ("checkSeeVideoVo" to carveState(u)) + ("pointInfoVo" to reward)
    }

    /** Yesterday's pool, shared by its winners, once. */
    private fun yesterdayWining(c: Call): Any? {
        val u = c.me
        val day = today().minusDays(1)
        val winners = carveWinners(day)
        if (u !in winners) fail("昨日未中奖")
        if (!u.claimed.add("carve@$day")) fail("昨日奖励已领取")
        return server.credit(u, jackpot(day) / winners.size, doubleable = false)
    }

    private companion object {
        const val JOKE_BATCH = 5
        val LOTTERY_PRIZES = intArrayOf(50, 80, 100, 150, 200)
        const val FLIP_FREE = 5
        const val FLIP_VIDEOS = 3
        val FLIP_PRIZES = intArrayOf(50, 100, 150, 200, 300)
        const val SHAKE_FREE = 3
        const val SHAKE_VIDEOS = 3
        val SHAKE_PRIZES = intArrayOf(100, 200, 300, 500)
        const val RAIN_FREE = 3
        const val RAIN_VIDEOS = 3
        const val RAIN_MAX_PACKETS = 60
        const val RAIN_PACKET_POINT = 10
        val MEALS = listOf(
            Meal(1, "morning", LocalTime.of(5, 0), LocalTime.of(9, 0), 200),
            Meal(2, "noon", LocalTime.of(11, 0), LocalTime.of(14, 0), 300),
            Meal(3, "night", LocalTime.of(17, 0), LocalTime.of(20, 0), 300),
            Meal(4, "supper", LocalTime.of(21, 0), LocalTime.of(23, 59), 200)
        )
        val SLEEP_FROM: LocalTime = LocalTime.of(20, 0)
        const val SLEEP_POINT = 300
        const val CARVE_BASE = 10000
        const val CARVE_STAKE = 1000
        const val CARVE_VIDEOS = 5
        const val CARVE_GAP = 30
        val CARVE_VIDEO_PRIZES = intArrayOf(100, 200, 300, 500, 800)
    }
}
