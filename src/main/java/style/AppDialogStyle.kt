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
) {
    WALKE(
        "com.jallenia.walke", R.layout.dialog_yinsi_new_app_v2, R.layout.dialog_agreement_close,
        raceDialog = R.layout.dialog_race_success
    );

    val packageName get() = pkgName
}
