// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:3ds2): Adyen3DS2Component.
package com.adyen.checkout.adyen3ds2

import com.adyen.checkout.components.core.internal.ActionComponent

class Adyen3DS2Component : ActionComponent()
