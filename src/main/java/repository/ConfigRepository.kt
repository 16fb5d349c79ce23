package repository

/** The remote configuration: feature flags and values by key, with the app's defaults. */
class ConfigRepository(
    private val values: Map<String, String> = emptyMap(),
) {
    fun getString(key: String, default: String? = null): String? = values[key] ?: default

    fun getBoolean(key: String, default: Boolean = false): Boolean = values[key]?.toBooleanStrictOrNull() ?: default

    /** The checkout's remote values: a bank transaction fee to mention, and the card-issue warning. */
    fun config(): CheckoutRemoteConfig =
        CheckoutRemoteConfig(getString("bank_transaction_fee"), getBoolean("show_card_issue_warning"))
}

/** The remote values the checkout sheet reads. */
data class CheckoutRemoteConfig(val bankTransactionFee: String?, val showCardIssueWarning: Boolean)
