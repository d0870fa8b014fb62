/*
 * Stand-in for the app's own server: the host named by assets/host.properties, called through
 * com.jallenia.base.data.net.ApiService and com.jallenia.walke.net.FestivalService. The real
 * server cannot be had. This one keeps every user in memory, keyed by the token it hands out at
 * login, and works out each answer from the request and what it has stored. Verification codes go
 * only to its own log. WeChat cannot be asked either, so a WeChat auth code stands for the account.
 * Idiom questions, today-in-history and the phone number areas come from the small files in
 * stubs/api-server/data. The tools' servers are served here too (ToolsRoutes), so the coins won
 * there are the same balance; so is the extra-info server (the "extraInfoHost" setting), the
 * projects' lines from the same data folder.
 *
 * Run it with main() (port 18200, or the port given as the first argument), or in a test with
 * ApiServer(0).start().
 */
package com.jallenia.apiserver

import com.google.gson.Gson
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Clock
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** The port the app's host.properties points at. */
const val DEFAULT_PORT = 18200

/** An answer with a code other than 200; the message is shown to the user. */
class ApiError(val code: Int, message: String) : Exception(message)

internal fun fail(message: String, code: Int = 400): Nothing = throw ApiError(code, message)

/** The server's clock (its time of day sets the meal and sleep slots); a test may set another. */
var clock: Clock = Clock.systemDefaultZone()

internal fun now() = clock.millis()

internal fun today() = LocalDate.now(clock)

/** One request: its form fields and the user its token names, if any. */
class Call(private val params: Map<String, String>, private val user: User?, val base: String) {
    val me: User get() = user ?: fail("请先登录", 401)
    val signedIn: User? get() = user

    fun text(name: String) = params[name]?.trim().orEmpty()

    fun int(name: String) = text(name).toIntOrNull() ?: fail("参数${name}有误")
}

private class Idiom(row: List<String>) {
    val one = row[0]
    val two = row[1]
    val answer = row[2]
    val options = row[3].split(',')
    val oneDesc = row[4]
    val oneSource = row[5]
    val twoDesc = row[6]
    val twoSource = row[7]
}

private class Newbie(val key: String, val point: Int, val todo: String, val done: (User) -> Boolean)

class ApiServer(
    private val listenPort: Int = DEFAULT_PORT,
    dataDir: File = File(System.getProperty("api.server.data", "stubs/api-server/data")),
    private val log: (String) -> Unit = { println("[api-server] $it") }
) {
    // handle() takes one request at a time, so the state below needs no locks. MockWebServer keeps
    // header names as written: Aria looks Content-Length up by its exact name in the header map of
    // the JVM's HttpURLConnection.
    private val http = MockWebServer()
    private val gson = Gson()
    internal val random = SecureRandom()
    internal val users = ArrayList<User>()
    private val codes = HashMap<String, Pair<String, Long>>()
    private var lastWithdrawalId = 0L
    private val idioms = readData(File(dataDir, "idioms.txt")).map(::Idiom)
    /** Today in history: month-day, year, event; a test may add a day's events. */
    val history = CopyOnWriteArrayList(readData(File(dataDir, "history.txt")))
    private val numberAreas = readData(File(dataDir, "number_areas.txt"))
    private val projectLines = readData(File(dataDir, "extra_info.txt"))
    private val tools = ToolsRoutes(this, dataDir)

    private val newbies = mapOf(
        1 to Newbie("withdraw", 3000, "完成首次提现后再来领取") { it.hasWithdraw == 1 },
        2 to Newbie("bindMobile", 1000, "请先绑定手机号") { it.mobile != null },
        3 to Newbie("bindWechat", 1000, "请先绑定微信") { it.openId != null },
        4 to Newbie("bindParent", 1000, "请先填写邀请码") { it.parent != null }
    )

    private val routes: Map<String, (Call) -> Any?> = mapOf(
        "user/sendMobileCode" to ::sendMobileCode,
        "user/phoneLogin" to ::phoneLogin,
        "user/bindWechat" to ::bindWechat,
        "point/earnGoldInfo" to ::earnGoldInfo,
        "point/sign" to ::sign,
        "point/receiveDoubleSignPoint" to ::receiveDouble,
        "point/receiveDoublePoint" to ::receiveDouble,
        "point/receiveDailyStepPoint" to ::receiveDailyStepPoint,
        "point/receiveRandomPoint" to ::receiveRandomPoint,
        "point/barrier" to ::barrier,
        "point/changeDoublePoint" to ::changeDoublePoint,
        "point/receiveRedPacketPoint" to ::receiveRedPacketPoint,
        "point/receiveVideoPoint" to ::receiveVideoPoint,
        "point/accessOtherWithdraw" to { c: Call -> mapOf("access" to c.me.inviteeWithdrawals) },
        "point/receiveOtherWithdrawPoint" to ::receiveOtherWithdrawPoint,
        "point/receiveBindParentPoint" to ::receiveBindParentPoint,
        "point/receiveWithdrawPoint" to { c: Call -> claimNewbie(c, 1) },
        "point/receiveBindMobilePoint" to { c: Call -> claimNewbie(c, 2) },
        "point/receiveBindWechatPoint" to { c: Call -> claimNewbie(c, 3) },
        "point/startSportPoint" to ::startSportPoint,
        "point/receiveSportPoint" to ::receiveSportPoint,
        "point/receiveClockInPoint" to ::receiveClockInPoint,
        "clockIn/info" to { c: Call -> clockIn(c.me) },
        "idiom/guessDetail" to ::idiomGuessDetail,
        "idiom/submitAnswer" to ::submitAnswer,
        "idiom/extraRewardStatus" to ::idiomExtraRewardStatus,
        "idiom/receiveExtraRewardPoint" to ::receiveExtraRewardPoint,
        "turntable/info" to { c: Call -> turntable(c.me) },
        "turntable/draw" to ::turntableDraw,
        "guagua/info" to { c: Call -> guaGua(c.me) },
        "guagua/start" to ::startGuaGua,
        "guagua/addNum" to ::addGuaGuaNum,
        "capsule/info" to { c: Call -> capsule(c.me) },
        "capsule/draw" to ::drawCapsule,
        "capsule/addNum" to ::addCapsuleNum,
        "capsule/receiveDoublePoint" to ::receiveDouble,
        "stepTarget/info" to { c: Call -> stepTarget(c.me) },
        "stepTarget/set" to ::setStepTarget,
        "stepTarget/receivePoint" to ::receiveStepTargetPoint,
        "competition/entryRecord" to ::entryRecord,
        "competition/join" to ::joinRace,
        "competition/receivePoint" to ::receiveRacePoint,
        "withdraw/moneyList" to { c: Call -> mapOf("withdrawMoneyList" to moneyList(c.me)) },
        "withdraw/agreement" to { c: Call -> mapOf("title" to AGREEMENT_TITLE, "url" to c.base + AGREEMENT_PAGE) },
        "withdraw/method" to ::withdrawMethod,
        "withdraw/submit" to ::withdrawSubmit,
        "withdraw/edit" to ::withdrawEdit,
        "withdraw/queryResult" to ::withdrawQueryResult,
        "festival/todayInHistory" to ::todayInHistory,
        "tools/phoneNumber" to ::phoneNumber,
        "extraInfo/info" to ::extraInfo
    ) + tools.routes

    /** How long a sports clock-in runs before its reward may be taken; tests shorten it. */
    var sportSeconds = SPORT_SECONDS

    /** How long double mode lasts once started; tests shorten it. */
    var doubleSeconds = DOUBLE_SECONDS

    /** Seconds between two turntable draws; tests shorten it. */
    var turntableGap = TURNTABLE_GAP

    val port: Int get() = http.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        http.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
    }

    fun start() = apply {
        http.start(InetAddress.getByName("127.0.0.1"), listenPort)
        log("listening on $baseUrl")
    }

    fun stop() = http.shutdown()

    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.pathSegments.joinToString("/").trim('/')
        PAGES[path]?.let { (title, text) -> return respond(200, "text/html", page(title, text)) }
        tools.image(path)?.let { return part(it, request.getHeader("Range")) }
        tools.lottie(path)?.let { return respond(200, "application/json", it) }
        val query = form(url.encodedQuery)
        tools.page(path, query)?.let { return respond(200, "text/html", it) }
        val route = routes[path] ?: return respond(404, "text/plain", "no such call: $path")
        val params = query + form(request.body.readUtf8())
        val user = request.getHeader("token")?.let { token -> users.firstOrNull { it.token == token } }
        val call = Call(params, user, "http://${request.getHeader("Host") ?: "127.0.0.1:$port"}/")
        val (code, msg, data) = try {
            Triple(200, "success", route(call))
        } catch (e: ApiError) {
            Triple(e.code, e.message.orEmpty(), null)
        } catch (e: Exception) {
            log("$path failed: $e")
            return respond(500, "text/plain", e.toString())
        }
        // The festival service writes its code as text.
        val codeValue: Any = if (path.startsWith("festival/")) code.toString() else code
        return respond(200, "application/json", gson.toJson(mapOf("code" to codeValue, "msg" to msg, "data" to data)))
    }

    private fun respond(status: Int, type: String, body: String) =
        respond(status, "$type; charset=utf-8", body.toByteArray(Charsets.UTF_8))

    private fun respond(status: Int, type: String, bytes: ByteArray) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", type).setBody(Buffer().write(bytes))

    /** A picture as a file server sends it: whole, or the part a Range ("bytes=first-" or "bytes=first-last") asks for. */
    private fun part(bytes: ByteArray, range: String?): MockResponse {
        // Only a single range is read. For "bytes=0-1,5-6" the second bound "1,5" is not a number,
        // so the reply runs from 0 to the last byte, where an HTTP file server would send both
        // parts or the whole file. A suffix range such as "bytes=-500" has an empty first bound,
        // which cannot be parsed here.
        val bounds = range?.removePrefix("bytes=")?.split('-') ?: return respond(200, "image/png", bytes)
        val first = bounds[0].toInt()
        val last = minOf(bounds.getOrNull(1)?.toIntOrNull() ?: bytes.size, bytes.size - 1)
        return respond(206, "image/png", bytes.copyOfRange(first, last + 1)).setHeader("Content-Range", "bytes $first-$last/${bytes.size}")
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate {
            val name = it.substringBefore('=')
            URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }

    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    // ---- accounts ----

    private fun newUser(): User {
        var inviteCode: String
        do inviteCode = (100000 + random.nextInt(900000)).toString() while (users.any { it.inviteCode == inviteCode })
        return User(users.size + 1L, hex(16), inviteCode, hex(4)).also {
            users += it
            log("new user ${it.id}")
        }
    }

    private fun userInfo(u: User) = mapOf(
        "id" to u.id, "token" to u.token, "nickname" to u.nickname, "inviteCode" to u.inviteCode,
        "point" to u.point, "money" to u.money(), "stepSalt" to u.stepSalt, "stepNumber" to u.stepsOn(today()),
        "startDoublePoint" to if (u.doubling()) 1 else 0, "bindWechat" to if (u.openId != null) 1 else 0,
        "hasWithdraw" to u.hasWithdraw, "valid" to 1
    )

    /** The signed-in user binds the account given, or, signed out, gets the one it belongs to (new if none). */
    private fun signInOrBind(c: Call, owner: User?, taken: String): User {
        val me = c.signedIn ?: return owner ?: newUser()
        if (owner != null && owner !== me) fail(taken)
        return me
    }

    private fun sendMobileCode(c: Call): Any? {
        val mobile = c.text("mobile")
        if (!MOBILE.matches(mobile)) fail("请输入正确的手机号")
        val sent = codes[mobile]
        if (sent != null && now() - sent.second < 60_000) fail("验证码发送过于频繁，请稍后再试")
        val code = (100000 + random.nextInt(900000)).toString()
        codes[mobile] = code to now()
        log("verify code for $mobile: $code")
        return null
    }

    private fun phoneLogin(c: Call): Any? {
        val mobile = c.text("mobile")
        val sent = codes[mobile]
        if (sent == null || sent.first != c.text("verifyCode") || now() - sent.second > 300_000) fail("验证码错误")
        val user = signInOrBind(c, users.firstOrNull { it.mobile == mobile }, "该手机号已绑定其他账号")
        if (user.mobile != null && user.mobile != mobile) fail("账号已绑定其他手机号")
        codes.remove(mobile)
        user.mobile = mobile
        return userInfo(user)
    }

    private fun bindWechat(c: Call): Any? {
        val openId = c.text("code").ifEmpty { fail("微信授权失败") }
        val user = signInOrBind(c, users.firstOrNull { it.openId == openId }, "该微信已绑定其他账号")
        if (user.openId != null && user.openId != openId) fail("账号已绑定其他微信")
        if (user.openId == null) user.nickname = "微信用户" + openId.takeLast(4)
        user.openId = openId
        return userInfo(user)
    }

    // ---- coins ----

    /** Credits coins; a doubleable reward may be taken once more with the secret it returns. */
    internal fun credit(u: User, coins: Int, doubleable: Boolean = true): Map<String, Any?> {
        u.point += coins
        val secret = if (doubleable) hex(8).also { u.doubles[it] = coins } else null
        return mapOf(
            "doublePointSecret" to secret, "accessDoublePoint" to if (secret == null) 0 else 1,
            "receivePoint" to coins, "point" to u.point, "money" to u.money()
        )
    }

    private fun multiplier(u: User) = if (u.doubling()) 2 else 1

    internal fun secondsUntil(u: User, key: String, gap: Int) =
        ((u.lastAt[key] ?: 0L) + gap * 1000L - now()).coerceAtLeast(0L).div(1000).toInt()

    internal fun receiveDouble(c: Call): Any? {
        val u = c.me
        val coins = u.doubles.remove(c.text("doublePointSecret")) ?: fail("翻倍奖励已领取或已失效")
        return credit(u, coins, doubleable = false)
    }

    private fun earnGoldInfo(c: Call): Any? {
        val u = c.me
        // The day's secret is known before the sign, so a page loaded before it can double it after.
        val signSecret = u.signSecrets.getOrPut(today()) { hex(8) }
        val doubled = today() in u.days("sign") && signSecret !in u.doubles
        return mapOf(
            "continuityDays" to u.streak("sign"),
            "doubleSigned" to if (doubled) 1 else 0,
            "doubleSignedSecret" to if (doubled) "" else signSecret,
            "pointDailyTaskList" to listOf(
                mapOf(
                    "type" to 2, "point" to VIDEO_POINT, "completeNumber" to u.count("video"), "total" to VIDEO_TOTAL,
                    "timeSlot" to secondsUntil(u, "video", VIDEO_GAP), "access" to 0
                ),
                mapOf(
                    "type" to 3, "point" to INVITE_POINT, "completeNumber" to u.count("inviteeWithdraw"),
                    "total" to INVITE_TOTAL, "timeSlot" to 0, "access" to if (u.inviteeWithdrawals > 0) 1 else 0
                )
            ),
            "newbieTaskList" to newbies.map { (type, task) ->
                val state = when {
                    task.key in u.claimed -> -1
                    task.done(u) -> 1
                    else -> 0
                }
                mapOf("type" to type, "point" to task.point, "isComplete" to state)
            },
            "sportsClockInList" to (1..5).map { sport(u, it) }
        )
    }

    private fun sign(c: Call): Any? {
        val u = c.me
        if (!u.days("sign").add(today())) fail("今日已签到")
        val reward = credit(u, SIGN_POINTS[(u.streak("sign") - 1) % SIGN_POINTS.size], doubleable = false)
        val secret = u.signSecrets.getOrPut(today()) { hex(8) }
        u.doubles[secret] = reward["receivePoint"] as Int
        return reward + mapOf("doublePointSecret" to secret, "accessDoublePoint" to 1)
    }

    /** stepData is the day's step count, AES/CBC/PKCS5 with the step salt left-padded with '0' to 16 as key and IV, Base64. */
    private fun receiveDailyStepPoint(c: Call): Any? {
        val u = c.me
        val steps = decryptSteps(c.text("stepData"), u.stepSalt)?.takeIf { it in 0..MAX_STEPS } ?: fail("步数数据无效")
        u.steps[today()] = maxOf(u.stepsOn(today()), steps)
        val exchanged = u.count("exchangedSteps")
        if (exchanged >= STEP_CAP) fail("今日已达上限")
        val fresh = minOf(steps, STEP_CAP) - exchanged
        if (fresh < 100) fail("多多运动，赚取更多金币")
        u.bump("exchangedSteps", fresh)
        return credit(u, fresh / 2 * multiplier(u))
    }

    private fun decryptSteps(data: String, salt: String): Int? = runCatching {
        val key = salt.padStart(16, '0').toByteArray()
        val bytes = runCatching { Base64.getDecoder().decode(data) }.getOrElse { Base64.getUrlDecoder().decode(data) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        String(cipher.doFinal(bytes)).trim().toInt()
    }.getOrNull()

    private fun receiveRandomPoint(c: Call): Any? {
        val u = c.me
        val coins = c.int("point")
        if (coins !in 1..RANDOM_MAX) fail("金币数有误")
        if (u.count("random") >= RANDOM_TOTAL) fail("今日金币已领完，明天再来吧")
        u.bump("random")
        return credit(u, coins * multiplier(u))
    }

    private fun barrier(c: Call): Any? {
        val u = c.me
        val level = u.count("barrier")
        if (level >= LEVELS.size) fail("今日关卡已全部完成")
        u.bump("barrier")
        return credit(u, LEVELS[level] * multiplier(u))
    }

    private fun changeDoublePoint(c: Call): Any? {
        val u = c.me
        if (!u.doubling()) {
            if (u.count("double") >= DOUBLE_TIMES) fail("今日双倍次数已用完")
            u.bump("double")
            u.doubleUntil = now() + doubleSeconds * 1000L
        }
        return mapOf("startDoublePoint" to 1, "leftSeconds" to ((u.doubleUntil - now()) / 1000).toInt())
    }

    private fun receiveRedPacketPoint(c: Call): Any? {
        val u = c.me
        if (u.count("redPacket") >= RED_PACKET_TOTAL) fail("今日红包已领完")
        u.bump("redPacket")
        return credit(u, 100 + random.nextInt(401))
    }

    // ---- tasks ----

    private fun receiveVideoPoint(c: Call): Any? {
        val u = c.me
        if (u.count("video") >= VIDEO_TOTAL) fail("今日视频任务已完成")
        val wait = secondsUntil(u, "video", VIDEO_GAP)
        if (wait > 0) fail("请${wait}秒后再来")
        u.bump("video")
        u.lastAt["video"] = now()
        return credit(u, VIDEO_POINT)
    }

    private fun receiveOtherWithdrawPoint(c: Call): Any? {
        val u = c.me
        if (u.inviteeWithdrawals <= 0) fail("暂无可领取的好友提现奖励")
        u.inviteeWithdrawals--
        u.bump("inviteeWithdraw")
        return credit(u, INVITE_POINT)
    }

    private fun claimNewbie(c: Call, type: Int): Any? {
        val u = c.me
        val task = newbies.getValue(type)
        if (task.key in u.claimed) fail("奖励已领取")
        if (!task.done(u)) fail(task.todo)
        u.claimed += task.key
        return credit(u, task.point)
    }

    private fun receiveBindParentPoint(c: Call): Any? {
        val u = c.me
        if (u.parent != null) fail("已填写过邀请码")
        val parent = users.firstOrNull { it.inviteCode == c.text("inviteCode") } ?: fail("邀请码不存在")
        if (parent === u) fail("不能填自己的邀请码")
        if (parent.parent === u) fail("不能互相邀请")
        u.parent = parent
        return claimNewbie(c, 4)
    }

    private fun sport(u: User, type: Int): Map<String, Any?> {
        val left = u.sportStarted[type]?.let { ((it + sportSeconds * 1000L - now()) / 1000).coerceAtLeast(0L).toInt() }
        val status = when {
            left == null -> 0
            left > 0 -> 1
            else -> 2
        }
        return mapOf(
            "type" to type, "point" to SPORT_POINT, "status" to status, "completeNumber" to u.count("sport$type"),
            "total" to SPORT_TOTAL, "timeSlot" to (left ?: 0), "intervalSeconds" to sportSeconds
        )
    }

    private fun sportType(c: Call) = c.int("type").also { if (it !in 1..5) fail("运动类型有误") }

    private fun startSportPoint(c: Call): Any? {
        val u = c.me
        val type = sportType(c)
        if (u.count("sport$type") >= SPORT_TOTAL) fail("今日该运动已打卡完成")
        if (type in u.sportStarted) fail("运动打卡进行中")
        u.sportStarted[type] = now()
        return sport(u, type)
    }

    private fun receiveSportPoint(c: Call): Any? {
        val u = c.me
        val type = sportType(c)
        val started = u.sportStarted[type] ?: fail("请先开始运动")
        if (now() - started < sportSeconds * 1000L) fail("运动时间未到")
        u.sportStarted.remove(type)
        u.bump("sport$type")
        return credit(u, SPORT_POINT)
    }

    /** The coins the next clock-in gives: more for each day in a row, up to the seventh. */
    private fun clockIn(u: User): Map<String, Any?> {
        val done = today() in u.days("clockIn")
        val day = if (done) u.streak("clockIn") else u.streak("clockIn") + 1
        return mapOf("days" to u.streak("clockIn"), "status" to if (done) 1 else 0, "point" to 100 + 20 * (minOf(day, 7) - 1))
    }

    private fun receiveClockInPoint(c: Call): Any? {
        val u = c.me
        val coins = clockIn(u)["point"] as Int
        if (!u.days("clockIn").add(today())) fail("今日已打卡")
        return credit(u, coins)
    }

    // ---- idioms ----

    private fun idiomGuessDetail(c: Call): Any? {
        val u = c.me
        val q = idioms[u.idiomIndex % idioms.size]
        return mapOf("id" to u.idiomIndex + 1, "idiomOne" to q.one, "idiomTwo" to q.two, "option" to q.options)
    }

    private fun submitAnswer(c: Call): Any? {
        val u = c.me
        if (c.int("idiomGuessId") != u.idiomIndex + 1) fail("题目已更新，请刷新后作答")
        if (u.count("idiomAnswer") >= IDIOM_DAILY) fail("每日答题上限${IDIOM_DAILY}题，请0点后继续答题")
        val q = idioms[u.idiomIndex % idioms.size]
        u.idiomIndex++
        u.bump("idiomAnswer")
        val right = c.text("answer") == q.answer
        val pointInfo = if (right) {
            u.bump("idiomRight")
            credit(u, IDIOM_POINT)
        } else {
            mapOf("accessDoublePoint" to 0, "receivePoint" to 0, "point" to u.point, "money" to u.money())
        }
        return mapOf(
            "success" to if (right) 1 else 0, "pointInfo" to pointInfo,
            "idiomOneDesc" to q.oneDesc, "idiomOneSource" to q.oneSource,
            "idiomTwoDesc" to q.twoDesc, "idiomTwoSource" to q.twoSource
        )
    }

    private fun idiomExtraRewardStatus(c: Call): Any? {
        val u = c.me
        val right = u.count("idiomRight")
        return mapOf("correctNumber" to right, "rewardList" to IDIOM_EXTRA.map { (number, point) ->
            val status = when {
                u.count("idiomExtra$number") > 0 -> 2
                right >= number -> 1
                else -> 0
            }
            mapOf("number" to number, "point" to point, "status" to status)
        })
    }

    private fun receiveExtraRewardPoint(c: Call): Any? {
        val u = c.me
        val number = c.int("number")
        val point = IDIOM_EXTRA[number] ?: fail("没有这项奖励")
        if (u.count("idiomExtra$number") > 0) fail("奖励已领取")
        if (u.count("idiomRight") < number) fail("答对${number}题后可领取")
        u.bump("idiomExtra$number")
        return credit(u, point)
    }

    // ---- games ----

    private fun turntable(u: User) = mapOf(
        "timeSlot" to secondsUntil(u, "turntable", turntableGap),
        "surplusNumber" to TURNTABLE_TOTAL - u.count("turntable")
    )

    /** Prizes by weight; 0 is a phone fragment. */
    private fun turntableDraw(c: Call): Any? {
        val u = c.me
        if (u.count("turntable") >= TURNTABLE_TOTAL) fail("今日抽奖次数已用完")
        val wait = secondsUntil(u, "turntable", turntableGap)
        if (wait > 0) fail("请${wait}秒后再抽")
        u.bump("turntable")
        u.lastAt["turntable"] = now()
        var ticket = random.nextInt(TURNTABLE_PRIZES.values.sum())
        val prize = TURNTABLE_PRIZES.entries.first { (_, weight) -> (ticket < weight).also { ticket -= weight } }.key
        if (prize == 0) u.mobileFragments++
        return credit(u, prize, doubleable = false) + ("receiveMobileFragment" to if (prize == 0) 1 else 0)
    }

    private fun guaGuaLeft(u: User) = GUAGUA_FREE + u.count("guaguaAdd") - u.count("guagua")

    private fun guaGua(u: User) = mapOf("guaGuaNum" to guaGuaLeft(u), "addNum" to GUAGUA_ADD - u.count("guaguaAdd"))

    private fun startGuaGua(c: Call): Any? {
        val u = c.me
        if (guaGuaLeft(u) <= 0) fail("今日刮刮卡已用完")
        u.bump("guagua")
        return credit(u, GUAGUA_PRIZES[random.nextInt(GUAGUA_PRIZES.size)], doubleable = false) + ("guaGuaNum" to guaGuaLeft(u))
    }

    private fun addGuaGuaNum(c: Call): Any? {
        val u = c.me
        if (u.count("guaguaAdd") >= GUAGUA_ADD) fail("今日次数已领完")
        u.bump("guaguaAdd")
        return guaGua(u)
    }

    /** Status 0 may draw, 1 needs a video for another draw, 2 all eight drawn. */
    private fun capsule(u: User): Map<String, Any?> {
        val drawn = u.capsules.getOrPut(today()) { ArrayList() }
        val status = when {
            drawn.size >= CAPSULE_SLOTS -> 2
            drawn.size < 1 + u.count("capsuleAdd") -> 0
            else -> 1
        }
        return mapOf("multiple" to 0, "status" to status, "drawValue" to drawn)
    }

    private fun drawCapsule(c: Call): Any? {
        val u = c.me
        when (capsule(u)["status"]) {
            1 -> fail("看视频再玩一次")
            2 -> fail("今日扭蛋已抽完，明天继续")
        }
        val value = 1 + random.nextInt(9)
        u.capsules.getValue(today()) += value
        return credit(u, value * CAPSULE_MULTIPLE) + ("drawValue" to value)
    }

    private fun addCapsuleNum(c: Call): Any? {
        val u = c.me
        if (capsule(u)["status"] != 1) fail("当前无需增加次数")
        u.bump("capsuleAdd")
        return capsule(u)
    }

    // ---- step goal, race ----

    private fun stepTarget(u: User) = mapOf(
        "stepNumber" to u.stepTarget, "status" to if (today() in u.days("stepTarget")) 1 else 0,
        "point" to u.stepTarget / 10, "days" to u.streak("stepTarget")
    )

    private fun setStepTarget(c: Call): Any? {
        val u = c.me
        val steps = c.int("stepNumber")
        if (steps !in 1000..STEP_CAP || steps % 500 != 0) fail("目标步数有误")
        u.stepTarget = steps
        return stepTarget(u)
    }

    /** stepNumber names the goal claimed; the day's steps are those last reported with the step exchange. */
    private fun receiveStepTargetPoint(c: Call): Any? {
        val u = c.me
        if (c.int("stepNumber") != u.stepTarget) fail("目标已变更，请刷新")
        if (today() in u.days("stepTarget")) fail("今日目标奖励已领取")
        if (u.stepsOn(today()) < u.stepTarget) fail("今日步数未达到目标，先去兑换步数吧")
        u.days("stepTarget") += today()
        return credit(u, u.stepTarget / 10)
    }

    private fun tier(c: Call) = c.int("stepNumber").also { if (it !in RACE_STAKES) fail("赛事档位有误") }

    private fun entryRecord(c: Call): Any? {
        val u = c.me
        val tier = tier(c)
        val entered = u.days("race$tier")
        val yesterday = today().minusDays(1)
        return mapOf(
            "tomorrowStatus" to if (today().plusDays(1) in entered) 1 else 0,
            "todayStatus" to if (today() in entered) 1 else 0,
            "yesterdayStatus" to when {
                yesterday !in entered -> 0
                "race$tier@$yesterday" in u.claimed -> 2
                else -> 1
            }
        )
    }

    private fun joinRace(c: Call): Any? {
        val u = c.me
        val tier = tier(c)
        if (!u.days("race$tier").add(today().plusDays(1))) fail("已报名明日赛事")
        return credit(u, RACE_JOIN_POINT)
    }

    /** Yesterday's pool, every entrant's stake, is shared by those who walked the tier's steps. */
    private fun receiveRacePoint(c: Call): Any? {
        val u = c.me
        val tier = tier(c)
        val day = today().minusDays(1)
        if (day !in u.days("race$tier")) fail("未参加昨日赛事")
        if ("race$tier@$day" in u.claimed) fail("奖励已领取")
        if (u.stepsOn(day) < tier) fail("昨日步数未达标")
        val entrants = users.filter { day in it.days("race$tier") }
        u.claimed += "race$tier@$day"
        return credit(u, entrants.size * RACE_STAKES.getValue(tier) / entrants.count { it.stepsOn(day) >= tier })
    }

    // ---- withdraw ----

    private fun moneyList(u: User) = WITHDRAW_AMOUNTS.filter { it != NEWBIE_AMOUNT || u.hasWithdraw == 0 }

    private fun withdrawMethod(c: Call): Any? {
        val u = c.me
        val wechat = u.openId != null
        return mapOf(
            "withdrawMethod" to if (wechat) 1 else 2, "withdrawMethodDesc" to if (wechat) "微信" else "支付宝",
            "testWithdrawCountdown" to ((u.createdAt + TRIAL_WAIT * 1000L - now()) / 1000).coerceAtLeast(0L)
        )
    }

    /** Fills the form into the application after checking its shape. */
    private fun fillIn(w: Withdrawal, c: Call) {
        val mobile = c.text("mobile")
        val name = c.text("realName")
        val idCard = c.text("idCardNo").uppercase()
        if (!MOBILE.matches(mobile)) fail("请正确输入手机号")
        if (!NAME.matches(name)) fail("请输入真实姓名")
        if (!ID_CARD.matches(idCard)) fail("请正确输入身份证")
        w.mobile = mobile
        w.realName = name
        w.idCardNo = idCard
    }

    /** GB 11643 check digit, a real birth date, and an adult age. */
    private fun identityProblem(idCard: String): String? {
        val sum = idCard.take(17).mapIndexed { i, ch -> (ch - '0') * ID_WEIGHTS[i] }.sum()
        if ("10X98765432"[sum % 11] != idCard[17]) return "身份证号码校验未通过，请核对后重新认证"
        val birth = runCatching {
            LocalDate.of(idCard.substring(6, 10).toInt(), idCard.substring(10, 12).toInt(), idCard.substring(12, 14).toInt())
        }.getOrNull() ?: return "身份证号码有误，请核对后重新认证"
        if (birth.plusYears(18).isAfter(today())) return "未满18周岁不能提现"
        return null
    }

    private fun checkAffordable(u: User, points: Int) {
        if (u.count("withdraw") > 0) fail("今日已提现，请明天再来")
        if (u.point < points) fail("金币不足，多多运动赚金币吧")
    }

    /** Pays the application if the identity holds, or marks it refused and open to a retry. */
    private fun settle(u: User, w: Withdrawal) {
        val problem = identityProblem(w.idCardNo)
        if (problem != null) {
            w.status = 2
            w.retry = 2
            w.reason = problem
            fail(problem)
        }
        u.point -= w.points
        u.hasWithdraw = 1
        u.bump("withdraw")
        u.parent?.let { it.inviteeWithdrawals++ }
        w.status = 1
        w.retry = 1
        w.reason = ""
        log("user ${u.id} withdrew ${w.money} yuan")
    }

    private fun withdrawSubmit(c: Call): Any? {
        val u = c.me
        val amount = c.text("withdrawMoney")
        if (amount !in moneyList(u)) fail("提现金额有误")
        if (u.withdrawals.any { it.status == 2 && it.retry == 2 }) fail("上次提现认证未通过，请先重新认证")
        val points = BigDecimal(amount).multiply(BigDecimal(10000)).toInt()
        checkAffordable(u, points)
        val w = Withdrawal(++lastWithdrawalId, amount, points)
        fillIn(w, c)
        u.withdrawals += w
        settle(u, w)
        return paid(u, w)
    }

    /** The balance left after a paid withdrawal, as both the first submission and a resubmission answer. */
    private fun paid(u: User, w: Withdrawal) = mapOf("point" to u.point, "money" to u.money(), "tips" to "提现成功，${w.money}元将于24小时内到账")

    private fun withdrawEdit(c: Call): Any? {
        val u = c.me
        val w = u.withdrawals.firstOrNull { it.id.toString() == c.text("withdrawApplyId") } ?: fail("提现记录不存在")
        if (w.status != 2 || w.retry != 2) fail("该提现无需重新认证")
        fillIn(w, c)
        checkAffordable(u, w.points)
        settle(u, w)
        return paid(u, w)
    }

    private fun withdrawQueryResult(c: Call): Any? {
        val w = c.me.withdrawals.lastOrNull() ?: return null
        return mapOf(
            "id" to w.id, "withdrawMoney" to w.money, "points" to w.points, "mobile" to w.mobile,
            "realName" to w.realName, "idCardNo" to w.idCardNo, "withdrawStatus" to w.status,
            "retryStatus" to w.retry, "applyFailReason" to w.reason, "failReason" to ""
        )
    }

    // ---- festival ----

    private fun todayInHistory(c: Call): Any? {
        val day = "%02d-%02d".format(c.int("month"), c.int("day"))
        return history.filter { it[0] == day }.map { mapOf("date" to it[1], "title" to it[2]) }
    }

    // ---- number lookup, extra info ----

    /** A number's area is that of its first seven digits. */
    private fun phoneNumber(c: Call): Any? {
        val mobile = c.text("mobile")
        if (!MOBILE.matches(mobile)) fail("请输入正确的手机号")
        val row = numberAreas.firstOrNull { it[0] == mobile.take(7) } ?: fail("未查询到该号码的归属地")
        return mapOf("province" to row[1], "city" to row[2], "company" to row[3])
    }

    /** The project's line and the page it links to, for its id and key. */
    private fun extraInfo(c: Call): Any? {
        val row = projectLines.firstOrNull { it[0] == c.text("projectId") && it[1] == c.text("projectKey") } ?: fail("项目信息有误")
        return mapOf("text" to row[2], "link" to c.base + row[3])
    }

    internal companion object {
        val MOBILE = Regex("1[3-9]\\d{9}")
        val NAME = Regex("[\\u4e00-\\u9fa5·]{2,20}")
        val ID_CARD = Regex("\\d{17}[\\dX]")
        val ID_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val SIGN_POINTS = intArrayOf(100, 150, 200, 250, 300, 400, 888)
        val LEVELS = intArrayOf(600, 1000, 2000, 3000, 5000, 7000, 10000)
        val IDIOM_EXTRA = mapOf(5 to 500, 10 to 1000, 20 to 2000, 30 to 3000)
        val TURNTABLE_PRIZES = linkedMapOf(50 to 30, 100 to 25, 200 to 15, 500 to 8, 888 to 2, 0 to 20)
        val GUAGUA_PRIZES = intArrayOf(10, 20, 50, 100, 200, 300)
        val RACE_STAKES = mapOf(1000 to 500, 3000 to 600, 8000 to 700)
        val WITHDRAW_AMOUNTS = listOf("0.3", "1", "5", "10", "20", "50")
        const val NEWBIE_AMOUNT = "0.3"
        const val TRIAL_WAIT = 480
        const val STEP_CAP = 30000
        const val MAX_STEPS = 100000
        const val RANDOM_MAX = 500
        const val RANDOM_TOTAL = 20
        const val DOUBLE_TIMES = 5
        const val DOUBLE_SECONDS = 600
        const val RED_PACKET_TOTAL = 10
        const val VIDEO_POINT = 300
        const val VIDEO_TOTAL = 10
        const val VIDEO_GAP = 120
        const val INVITE_POINT = 2000
        const val INVITE_TOTAL = 10
        const val SPORT_POINT = 200
        const val SPORT_TOTAL = 2
        const val SPORT_SECONDS = 300
        const val IDIOM_POINT = 100
        const val IDIOM_DAILY = 100
        const val TURNTABLE_TOTAL = 10
        const val TURNTABLE_GAP = 30
        const val GUAGUA_FREE = 5
        const val GUAGUA_ADD = 3
        const val CAPSULE_SLOTS = 8
        const val CAPSULE_MULTIPLE = 50
        const val RACE_JOIN_POINT = 100
        const val AGREEMENT_TITLE = "灵活就业合作伙伴协议"
        const val AGREEMENT_PAGE = "withdraw/agreement.html"

        /** The pages the app opens in a WebView (assets/project.properties and the withdraw agreement). */
        val PAGES = mapOf(
            AGREEMENT_PAGE to (AGREEMENT_TITLE to "提现前需完成实名认证：姓名、手机号与身份证号须属于本人，且年满18周岁。每日可提现一次，按10000金币折合1元从金币余额中扣除。"),
            "policy.html" to ("隐私政策" to "我们只收集提供计步、金币与提现服务所需的信息：设备标识、步数、手机号或微信账号，以及提现时的实名信息。"),
            "service.html" to ("用户协议" to "金币通过走路、签到、任务和游戏获得，仅可在本应用内兑换现金，不得转让或以作弊方式获取。"),
            "member.html" to ("会员服务协议" to "会员在有效期内免除应用内广告，权益自开通起计算。"),
            "renewal.html" to ("自动续费协议" to "开通自动续费后，每期到期前自动扣费续期，可随时在支付平台关闭。"),
            "filing.html" to ("备案信息" to "本应用已依法完成互联网信息服务备案。"),
            "share.html" to ("一起走路赚钱" to "每天走几步就能挣钱，健康收益两不误。下载应用，填写好友邀请码一起赚金币。")
        )

        fun page(title: String, text: String) =
            "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$text</p></body></html>"

        fun readData(file: File): List<List<String>> {
            require(file.isFile) { "missing data file $file" }
            return file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.map { it.split('|') }
        }
    }
}

fun main(args: Array<String>) {
    val server = ApiServer(args.firstOrNull()?.toInt() ?: DEFAULT_PORT).start()
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
}
