package paymentcomponents

// The legacy payment screen's component factories: the same factories as package factories.

typealias BcmcComponentFactory = factories.BcmcComponentFactory
typealias BlikComponentFactory = factories.BlikComponentFactory
typealias CardComponentFactory = factories.CardComponentFactory
typealias CashAppPayComponentFactory = factories.CashAppPayComponentFactory
typealias GooglePayComponentFactory = factories.GooglePayComponentFactory
typealias IdealComponentFactory = factories.IdealComponentFactory
typealias MbwayComponentFactory = factories.MbWayComponentFactory
