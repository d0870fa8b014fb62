package com.ralterix.android.tools.network

import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.network.model.CarveUpPointInfo
import com.ralterix.android.tools.network.model.JokeModel
import com.ralterix.android.tools.network.model.LotteryPacketStatus
import com.ralterix.android.tools.network.model.LunchBeans
import com.ralterix.android.tools.network.model.LunchRewardBean
import com.ralterix.android.tools.network.model.PrizeInfo
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.RedPacketRainTimes
import com.ralterix.android.tools.network.model.RewardBeans
import com.ralterix.android.tools.network.model.ShakeInfo
import com.ralterix.android.tools.network.model.SolarTermModel
import com.ralterix.android.tools.network.model.SleepRewardBean
import com.ralterix.android.tools.network.model.StarChatReadModel
import com.ralterix.android.tools.network.model.StarFateModel
import com.ralterix.android.tools.network.model.StarInfo
import com.ralterix.android.tools.network.model.StarTipsModel
import com.ralterix.android.tools.network.model.UpcomingFestivals
import com.ralterix.android.tools.network.model.YearByHoliday
import com.ralterix.android.tools.network.model.YesterdayWiningData
import com.ralterix.android.tools.network.model.ZipCodeModel
import com.ralterix.android.tools.network.model.ZodiacMatchModel
import com.ralterix.android.tools.network.model.ZodiacModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The tools server. Its paths appear nowhere in the sources: each is named after its method. Every
 * call is a form POST of the given fields.
 */
interface ApiLibService {

    /** Fields: postcode. */
    @FormUrlEncoded
    @POST("postCodeQuery")
    suspend fun postCodeQuery(@FieldMap params: HashMap<String, String>): BaseResponse<ZipCodeModel>

    /** Fields: keyword (the animal). */
    @FormUrlEncoded
    @POST("zodiacQuery")
    suspend fun zodiacQuery(@FieldMap params: HashMap<String, String>): BaseResponse<ZodiacModel>

    /** Fields: men, women (their animals); data: the text on the match. */
    @FormUrlEncoded
    @POST("matchZodiac")
    suspend fun matchZodiac(@FieldMap params: HashMap<String, String>): BaseResponse<ZodiacMatchModel>

    @FormUrlEncoded
    @POST("getJoke")
    suspend fun getJoke(@FieldMap params: HashMap<String, String>): BaseResponse<JokeModel>

    /** Fields: consName (the constellation), name (the tip); the tip. */
    @FormUrlEncoded
    @POST("getStarTips")
    suspend fun getStarTips(@FieldMap params: HashMap<String, String>): BaseResponse<StarTipsModel>

    /** Fields: type (the kind of article), page (from 1), size. */
    @FormUrlEncoded
    @POST("getArticleData")
    suspend fun getArticleData(@FieldMap params: HashMap<String, String>): BaseResponse<List<Article>>

    @FormUrlEncoded
    @POST("getLotteryPacketStatus")
    suspend fun getLotteryPacketStatus(@FieldMap params: HashMap<String, String>): BaseResponse<LotteryPacketStatus>

    /** Fields: index (of the packet, 1 to 9). */
    @FormUrlEncoded
    @POST("getLotteryPacketCoin")
    suspend fun getLotteryPacketCoin(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    /** The constellations. */
    @FormUrlEncoded
    @POST("getStarList")
    suspend fun getStarList(@FieldMap params: HashMap<String, String>): BaseResponse<List<StarInfo>>

    /** Fields: consName, type (today, week, month, year). */
    @FormUrlEncoded
    @POST("getStarFate")
    suspend fun getStarFate(@FieldMap params: HashMap<String, String>): BaseResponse<StarFateModel>

    /** Fields: keyword (the constellation). */
    @FormUrlEncoded
    @POST("getStarChatRead")
    suspend fun getStarChatRead(@FieldMap params: HashMap<String, String>): BaseResponse<StarChatReadModel>

    @FormUrlEncoded
    @POST("getCarveUpPointInfo")
    suspend fun getCarveUpPointInfo(@FieldMap params: HashMap<String, String>): BaseResponse<CarveUpPointInfo>

    /** A video watched for the carve-up pool: joins it, raises the odds, pays a small reward. */
    @FormUrlEncoded
    @POST("getCarveUpPointSeeVideo")
    suspend fun getCarveUpPointSeeVideo(@FieldMap params: HashMap<String, String>): BaseResponse<CarveUpPointInfo>

    @FormUrlEncoded
    @POST("getYesterdayWining")
    suspend fun getYesterdayWining(@FieldMap params: HashMap<String, String>): BaseResponse<YesterdayWiningData>

    /** Fields: doublePointSecret (of a reward); the reward once more. */
    @FormUrlEncoded
    @POST("getDoubleCoin")
    suspend fun getDoubleCoin(@FieldMap params: Map<String, String>): BaseResponse<RedPacketCoinData>

    /** Fields: type (0). */
    @FormUrlEncoded
    @POST("getFlipCoin")
    suspend fun getFlipCoin(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    @FormUrlEncoded
    @POST("getPrizeInfo")
    suspend fun getPrizeInfo(@FieldMap params: HashMap<String, String>): BaseResponse<PrizeInfo>

    /** Fields: type (0, the flips); one more flip for a video. */
    @FormUrlEncoded
    @POST("addDailyTaskCount")
    suspend fun addDailyTaskCount(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    /** The server's time, for the meal slots. */
    @FormUrlEncoded
    @POST("getEatSing")
    suspend fun getEatSing(@FieldMap params: HashMap<String, String>): BaseResponse<LunchRewardBean>

    @FormUrlEncoded
    @POST("getEatList")
    suspend fun getEatList(@FieldMap params: HashMap<String, String>): BaseResponse<LunchBeans>

    /** Fields: type (1 to 4 the meal slots, 0 the sleep slot). */
    @FormUrlEncoded
    @POST("addEatInfo")
    suspend fun addEatInfo(@FieldMap params: HashMap<String, String>): BaseResponse<RewardBeans>

    @FormUrlEncoded
    @POST("getSleepSing")
    suspend fun getSleepSing(@FieldMap params: Map<String, String>): BaseResponse<SleepRewardBean>

    /** Fields: redPackageCount (the packets caught in the rain). */
    @FormUrlEncoded
    @POST("getCoinByRedPacket")
    suspend fun getCoinByRedPacket(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    @FormUrlEncoded
    @POST("getRedPacketRainTimes")
    suspend fun getRedPacketRainTimes(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketRainTimes>

    @FormUrlEncoded
    @POST("playRewardVideoIncreaseTimes")
    suspend fun playRewardVideoIncreaseTimes(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    @FormUrlEncoded
    @POST("getShakeInfo")
    suspend fun getShakeInfo(@FieldMap params: HashMap<String, String>): BaseResponse<ShakeInfo>

    @FormUrlEncoded
    @POST("getRedPacketReward")
    suspend fun getRedPacketReward(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    @FormUrlEncoded
    @POST("addShakeCount")
    suspend fun addShakeCount(@FieldMap params: HashMap<String, String>): BaseResponse<Any?>

    /** The public holidays of every year the server knows. */
    @FormUrlEncoded
    @POST("getYearHoliday")
    suspend fun getYearHoliday(@FieldMap params: HashMap<String, String>): BaseResponse<YearByHoliday>

    /** The festivals of the coming year, soonest first, with the days left to each. */
    @FormUrlEncoded
    @POST("getUpcomingFestivals")
    suspend fun getUpcomingFestivals(@FieldMap params: HashMap<String, String>): BaseResponse<List<UpcomingFestivals>>

    /** Fields: year; its 24 solar terms. */
    @FormUrlEncoded
    @POST("getSolarTerms")
    suspend fun getSolarTerms(@FieldMap params: HashMap<String, String>): BaseResponse<List<SolarTermModel>>
}
