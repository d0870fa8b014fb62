/*
 * Maps each app package to the resource ids of its dialog layouts and drawables. The single entry,
 * WALKE, fills in the ids this app has, and packageName and appPackage both return pkgName.
 */
package style

import com.csxh.health.R

/**
 * The dialogs' layouts and pictures of each app package (pkgName). A member with no resource of
 * this app yet is 0.
 */
enum class AppDialogStyle(
    val pkgName: String,
    val agreementRes: Int,
    val invitationRes: Int,
    val rewardRes: Int = 0,
    val signRes: Int = 0,
    val exchangeRes: Int = 0,
    val suipianPrizeRes: Int = 0,
    val goldPrizeRes: Int = 0,
    val rewardButtonRes: Int = 0,
    val raceDialog: Int = 0,
    val signDialogButton: Int = 0,
    val inviteCodeLayout: Int = 0,
    val idiomRewardDialog: Int = 0,
    val idiomTitleSuccessImg: Int = 0,
    val idiomTitleFailImg: Int = 0,
    val idiomDoubleButtonImg: Int = 0,
    val idiomNextButtonImg: Int = 0,
    val layoutRes: Int = 0,
) {
    /**
     * The first two ids go by position to agreementRes and invitationRes. The rest are named, so
     * suipianPrizeRes alone keeps its default of 0.
     */
    WALKE(
        "com.jallenia.walke", R.layout.dialog_yinsi_new_app_v2, R.layout.dialog_agreement_close,
        rewardRes = R.layout.dialog_reward, signRes = R.layout.dialog_sign, exchangeRes = R.layout.dialog_exchange,
        goldPrizeRes = R.drawable.icon_gold_prize,
        rewardButtonRes = R.drawable.bg_reward_button, raceDialog = R.layout.dialog_race_success,
        signDialogButton = R.drawable.bg_sign_dialog_button, inviteCodeLayout = R.layout.dialog_invite_code,
        idiomRewardDialog = R.layout.dialog_idiom_reward, idiomTitleSuccessImg = R.drawable.icon_idiom_title_success,
        idiomTitleFailImg = R.drawable.icon_idiom_title_fail, idiomDoubleButtonImg = R.drawable.icon_idiom_double_button,
        idiomNextButtonImg = R.drawable.icon_idiom_next_button,
        layoutRes = R.layout.dialog_red_packet
    );

    /**
     * Both of these properties read pkgName on each access and hold no value of their own.
     */
    val packageName get() = pkgName
    val appPackage get() = pkgName
}
