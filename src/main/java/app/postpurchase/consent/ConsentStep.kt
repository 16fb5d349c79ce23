package app.postpurchase.consent

/** A step of the consent flow after a purchase; [flag] tells whether the user agreed to the step before it. */
enum class ConsentStep {
    NOTIFICATION_EXPLANATION,
    EMAIL_EXPLANATION,
    EMAIL_PROMPT,
    PHONE_EXPLANATION,
    PHONE_PROMPT,
    END,
    ;

    var flag: Boolean = false
}
