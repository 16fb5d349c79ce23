// Stand-in for Adyen Checkout Android v5 (com.adyen.checkout:redirect): RedirectComponent.
package com.adyen.checkout.redirect

import com.adyen.checkout.components.core.internal.ActionComponent

class RedirectComponent : ActionComponent()
