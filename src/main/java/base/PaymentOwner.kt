package base

/** A payment screen (new or legacy) that biometric and availability callbacks report back to. */
interface PaymentOwner
