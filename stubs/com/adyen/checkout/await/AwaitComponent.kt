// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:await): AwaitComponent.
package com.adyen.checkout.await

import com.adyen.checkout.components.core.internal.ActionComponent

class AwaitComponent : ActionComponent()
