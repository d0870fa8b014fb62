package app.dialog

/** The agreement links of the privacy dialog: the terms and the privacy policy of this channel. */
object AgreementUrls {
    fun termsUrl() = AppConfig.serviceUrl + AppConfig.channel
    fun privacyUrl() = AppConfig.policyUrl + AppConfig.channel
}
