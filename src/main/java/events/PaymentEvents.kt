package events

// The payment events under the names the new payment observer imports; one family with
// paymentevents, so that what the view models and pollers emit reaches both observers.
typealias PaymentEvent = paymentevents.PaymentEvent
typealias AbortEvent = paymentevents.AbortEvent
typealias ActionRequiredEvent = paymentevents.ActionEvent
typealias ActionResultEvent = paymentevents.ActionEvent2
typealias ActionUpdateEvent = paymentevents.ActionEvent3
typealias ActionCompleteEvent = paymentevents.ActionEvent4
typealias AwaitActionEvent = paymentevents.AwaitActionEvent
typealias BcmcEvent = paymentevents.BcmcEvent
typealias BiometricEvent = paymentevents.BiometricEvent
typealias BlikEvent = paymentevents.BlikEvent
typealias CancelEvent = paymentevents.BackNavigationEvent
typealias CardEvent = paymentevents.CardEvent
typealias CashAppPayEvent = paymentevents.CashAppPayEvent
typealias CharityPaymentEvent = paymentevents.CharityPaymentEvent
typealias CompleteOrderEvent = paymentevents.PaymentAuthorizedAction
typealias CreditCardEvent = paymentevents.CreditCardEvent
typealias ErrorEvent = paymentevents.ErrorEvent
typealias GenericErrorEvent = paymentevents.PaymentTimeoutEvent
typealias GooglePayEvent = paymentevents.GooglePayEvent
typealias IdealEvent = paymentevents.IdealEvent
typealias MbWayComponentEvent = paymentevents.MbwayEvent
typealias MbwayEvent = paymentevents.PaymentMethodsEvent
typealias PaymentInfoEvent = paymentevents.ReturnUrlEvent
typealias PaymentResultEvent = paymentevents.PaymentFailedAction
typealias QrCodeActionEvent = paymentevents.QrCodeAction2
typealias RedirectActionEvent = paymentevents.RedirectAction
typealias SatispayEvent = paymentevents.SatispayEvent
typealias StoredMethodEvent = paymentevents.StoredMethodEvent
typealias StoredPaymentEvent = paymentevents.ReauthorizationRequiredAction
typealias ThreeDS2ActionEvent = paymentevents.ThreeDS2ActionEvent
typealias VoucherEvent = paymentevents.VoucherEvent
