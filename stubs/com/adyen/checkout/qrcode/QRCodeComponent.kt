// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:qr-code): QRCodeComponent.
package com.adyen.checkout.qrcode

import com.adyen.checkout.components.core.internal.ActionComponent

class QRCodeComponent : ActionComponent()
