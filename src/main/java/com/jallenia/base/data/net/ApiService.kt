/*
 * Declares the server's calls for Retrofit: each suspend method sends its map as form fields and
 * returns the reply parsed into BaseResponse of the named bean. Annotated paths resolve relative
 * to the base URL; completeTask and startSport take the caller's path instead, and a leading slash
 * there resolves from the host root. A non-2xx reply throws HttpException, which reaches
 * afterError when the call runs through BaseTaskChainFragment.launchRequest. Maps of Int values
 * send each number as its decimal text.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.bean.DorteViaInfoBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.LuckyCapsuleInfoBean
import com.jallenia.base.data.bean.LuckyCapsuleRewardsBean
import com.jallenia.base.data.bean.PhoneNumberModel
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.bean.WithdrawAgreementBean
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.bean.WithdrawMethod
import com.jallenia.base.data.bean.WithdrawMoney
import com.jallenia.base.data.bean.WithdrawSubmitBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The app's server. Every call is a form POST; the user is told by the "token" header that
 * RetrofitFactory adds.
 */
interface ApiService {

    // 登录
    @FormUrlEncoded
    @POST("user/sendMobileCode")
    suspend fun sendMobileCode(@FieldMap map: HashMap<String, String>): BaseResponse<Any?>

    /**
     * Returns the whole UserBean, token and stepSalt included, unlike sendMobileCode, whose data
     * is untyped.
     */
    @FormUrlEncoded
    @POST("user/phoneLogin")
    suspend fun phoneLogin(@FieldMap map: HashMap<String, String>): BaseResponse<UserBean>

    /**
     * Replies with the full UserBean too, so the bound state in bindWechat comes back with it.
     */
    @FormUrlEncoded
    @POST("user/bindWechat")
    suspend fun doBindWechat(@FieldMap map: HashMap<String, String>): BaseResponse<UserBean>

    // 签到、步数、首页金币
    @FormUrlEncoded
    @POST("point/earnGoldInfo")
    suspend fun getEarnGoldInfo(@FieldMap map: HashMap<String, String>): BaseResponse<EarnGoldBean>

    /**
     * The reply's doublePointSecret and accessDoublePoint say whether this reward may be doubled
     * once.
     */
    @FormUrlEncoded
    @POST("point/sign")
    suspend fun doSign(@FieldMap map: HashMap<String, String>): BaseResponse<GetGoldBean>

    /**
     * GetDoubleSignBean names this same GetGoldBean shape for the doubled sign-in reward.
     */
    @FormUrlEncoded
    @POST("point/receiveDoubleSignPoint")
    suspend fun receiveDoubleSignPoint(@FieldMap map: HashMap<String, String>): BaseResponse<GetGoldBean>

    @FormUrlEncoded
    @POST("point/receiveDoublePoint")
    suspend fun receiveDoublePoint(@FieldMap map: HashMap<String, String>): BaseResponse<GetGoldBean>

    @FormUrlEncoded
    @POST("point/receiveDailyStepPoint")
    suspend fun receiveDailyStepPoint(@FieldMap map: HashMap<String, String>): BaseResponse<GetGoldBean>

    /**
     * Replies with BarrierBean rather than GetGoldBean, though the two hold the same five fields,
     * so a GetGoldBean handler cannot take it as is.
     */
    @FormUrlEncoded
    @POST("point/receiveRandomPoint")
    suspend fun receiveRandomPoint(@FieldMap map: HashMap<String, String>): BaseResponse<BarrierBean>

    @FormUrlEncoded
    @POST("point/barrier")
    suspend fun barrier(@FieldMap map: HashMap<String, String>): BaseResponse<BarrierBean>

    /**
     * startDoublePoint 1 in the reply means double mode is on, and leftSeconds is its remaining
     * time in seconds.
     */
    @FormUrlEncoded
    @POST("point/changeDoublePoint")
    suspend fun changeDoublePoint(@FieldMap map: HashMap<String, String>): BaseResponse<StartDoubleBean>

    @FormUrlEncoded
    @POST("point/receiveRedPacketPoint")
    suspend fun receiveRedPacketPoint(@FieldMap map: HashMap<String, String>): BaseResponse<GetGoldBean>

    /** A reward claimed at the path the caller names: "/point/..." or "/competition/receivePoint". */
    @FormUrlEncoded
    @POST
    suspend fun completeTask(@Url url: String, @FieldMap map: HashMap<String, String>): BaseResponse<GetGoldBean>

    /** Starts a sports clock-in ("/point/startSportPoint"). */
    @FormUrlEncoded
    @POST
    suspend fun startSport(@Url url: String, @FieldMap map: HashMap<String, String>): BaseResponse<Any?>

    /**
     * Replies with a count only (AccessBean.access), not with a reward or a balance.
     */
    @FormUrlEncoded
    @POST("point/accessOtherWithdraw")
    suspend fun accessOtherWithdraw(@FieldMap map: HashMap<String, String>): BaseResponse<AccessBean>

    // 成语
    @FormUrlEncoded
    @POST("idiom/guessDetail")
    suspend fun idiomGuessDetail(@FieldMap map: HashMap<String, String>): BaseResponse<IdiomGuessDetail>

    /**
     * success 1 marks a right answer, and pointInfo holds its reward as a GetGoldBean.
     */
    @FormUrlEncoded
    @POST("idiom/submitAnswer")
    suspend fun submitAnswer(@FieldMap map: HashMap<String, String>): BaseResponse<SubmitAnswer>

    /**
     * Each ExtraReward gives the right-answer count it needs (number), its coins, and a status of
     * 0, 1 or 2.
     */
    @FormUrlEncoded
    @POST("idiom/extraRewardStatus")
    suspend fun idiomExtraRewardStatus(@FieldMap map: HashMap<String, String>): BaseResponse<IdiomExtraRewardBean>

    /**
     * A claim like the others: the reply is a GetGoldBean with the new balance.
     */
    @FormUrlEncoded
    @POST("idiom/receiveExtraRewardPoint")
    suspend fun receiveExtraRewardPoint(@FieldMap map: HashMap<String, String>): BaseResponse<GetGoldBean>

    // 转盘、刮刮卡、幸运扭蛋
    @FormUrlEncoded
    @POST("turntable/info")
    suspend fun turntableInfo(@FieldMap map: HashMap<String, Int>): BaseResponse<LuckBean>

    /**
     * turntableInfo and turntableDraw take Int values, and GetLuckBean's money is a Double where
     * the other rewards use Float.
     */
    @FormUrlEncoded
    @POST("turntable/draw")
    suspend fun turntableDraw(@FieldMap map: HashMap<String, Int>): BaseResponse<GetLuckBean>

    @FormUrlEncoded
    @POST("guagua/info")
    suspend fun getGuaGuaInfo(@FieldMap map: HashMap<String, String>): BaseResponse<GuaGuaBean>

    /**
     * Unlike the other games' draws, this reply carries no doubling secret.
     */
    @FormUrlEncoded
    @POST("guagua/start")
    suspend fun startGuaGua(@FieldMap map: HashMap<String, String>): BaseResponse<GetGuaGuaBean>

    /**
     * Replies with GuaGuaBean, the same type as getGuaGuaInfo, so the cards left and addNum come
     * back together.
     */
    @FormUrlEncoded
    @POST("guagua/addNum")
    suspend fun addGuaGuaNum(@FieldMap map: HashMap<String, String>): BaseResponse<GuaGuaBean>

    /**
     * As LuckyCapsuleInfoBean reads them, multiple 0 stands for ×50, and status 1 means a video is
     * needed before the next draw.
     */
    @FormUrlEncoded
    @POST("capsule/info")
    suspend fun getLuckyCapsuleInfo(@FieldMap map: HashMap<String, String>): BaseResponse<LuckyCapsuleInfoBean>

    /**
     * Returns the drawn number plus a reward whose doublePointSecret and accessDoublePoint govern
     * doubling it.
     */
    @FormUrlEncoded
    @POST("capsule/draw")
    suspend fun getLuckyCapsuleRewards(@FieldMap map: HashMap<String, String>): BaseResponse<LuckyCapsuleRewardsBean>

    /**
     * Replies with BarrierBean, as receiveRandomPoint does, rather than GetGoldBean.
     */
    @FormUrlEncoded
    @POST("capsule/receiveDoublePoint")
    suspend fun getDoubleCapsuleRewards(@FieldMap map: HashMap<String, String>): BaseResponse<BarrierBean>

    /**
     * Replies with the full capsule state, the same LuckyCapsuleInfoBean that getLuckyCapsuleInfo
     * returns.
     */
    @FormUrlEncoded
    @POST("capsule/addNum")
    suspend fun seeViedoAddLuckyCapsuleNum(@FieldMap map: HashMap<String, String>): BaseResponse<LuckyCapsuleInfoBean>

    // 步数目标
    @FormUrlEncoded
    @POST("stepTarget/info")
    suspend fun getDorteViaInfo(@FieldMap map: HashMap<String, String>): BaseResponse<DorteViaInfoBean>

    /**
     * Setting a goal replies with the same DorteViaInfoBean that info returns.
     */
    @FormUrlEncoded
    @POST("stepTarget/set")
    suspend fun setDorteViaTarget(@FieldMap map: HashMap<String, String>): BaseResponse<DorteViaInfoBean>

    @FormUrlEncoded
    @POST("stepTarget/receivePoint")
    suspend fun getDorteViaRewards(@FieldMap map: HashMap<String, String>): BaseResponse<GetGoldBean>

    // 达标赛、打卡
    @FormUrlEncoded
    @POST("competition/entryRecord")
    suspend fun getEntryRecord(@FieldMap map: HashMap<String, Int>): BaseResponse<RaceBean>

    /**
     * Takes Int values like getEntryRecord, yet replies with a GetGoldBean.
     */
    @FormUrlEncoded
    @POST("competition/join")
    suspend fun joinRace(@FieldMap map: HashMap<String, Int>): BaseResponse<GetGoldBean>

    /**
     * Replies with ClockInInfoBean: days in a row, status 1 once today is done, and today's coins.
     */
    @FormUrlEncoded
    @POST("clockIn/info")
    suspend fun checkClockIn(@FieldMap map: HashMap<String, String>): BaseResponse<ClockInInfoBean>

    // 提现
    @FormUrlEncoded
    @POST("withdraw/moneyList")
    suspend fun getWithdrawList(@FieldMap map: HashMap<String, String>): BaseResponse<WithdrawMoney>

    @FormUrlEncoded
    @POST("withdraw/agreement")
    suspend fun withdrawAgreement(@FieldMap map: HashMap<String, String>): BaseResponse<WithdrawAgreementBean>

    @FormUrlEncoded
    @POST("withdraw/method")
    suspend fun getWithdrawMethod(@FieldMap map: HashMap<String, String>): BaseResponse<WithdrawMethod>

    /**
     * Replies with the balance left and a tips line; withdrawEdit shares this reply type.
     */
    @FormUrlEncoded
    @POST("withdraw/submit")
    suspend fun withdrawSubmit(@FieldMap map: HashMap<String, String>): BaseResponse<WithdrawSubmitBean>

    @FormUrlEncoded
    @POST("withdraw/edit")
    suspend fun withdrawEdit(@FieldMap map: HashMap<String, String>): BaseResponse<WithdrawSubmitBean>

    @FormUrlEncoded
    @POST("withdraw/queryResult")
    suspend fun withdrawQueryResult(@FieldMap map: HashMap<String, String>): BaseResponse<WithdrawLogBean>

    // 号码归属地
    @FormUrlEncoded
    @POST("tools/phoneNumber")
    suspend fun phoneNumber(@FieldMap map: HashMap<String, String>): BaseResponse<PhoneNumberModel>
}
