package payment

// The checkout's payment repository under the name app.checkout2 imports.
typealias PaymentRepository = app.payment.PaymentRepository
