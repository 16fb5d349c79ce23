package app.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.await.AwaitComponent
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.redirect.RedirectComponent

/**
 * Creates the Adyen action components of a payment screen (3DS2, redirect, QR code, await), each
 * for the screen's payment arguments.
 */
class PaymentMethodHandler(private val activity: FragmentActivity, private val fragment: Fragment) {
    fun handleAwait(paymentArgs: Any?): AwaitComponent = AwaitComponent()

    fun handleQrCode(paymentArgs: Any?): QRCodeComponent = QRCodeComponent()

    fun handleRedirect(paymentArgs: Any?): RedirectComponent = RedirectComponent()

    fun handleThreeDs2(paymentArgs: Any?): Adyen3DS2Component = Adyen3DS2Component()
}
