/*
 * Launches VoucherListActivity and obtains AccountOverviewViewModel through ViewModelProvider,
 * checking its start state. The finally block stops the host even when an assertion fails.
 */
package jobs.misc

import androidx.lifecycle.ViewModelProvider
import app.account.AccountOverviewViewModel
import com.app.tgtg.activities.tabmepage.vouchers.VoucherListActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @Test
    fun ac1_accountOverviewBuiltByProvider51() {
        val host = AppHost()
        try {
            val activity = host.launch(VoucherListActivity::class.java)
            val vm = ViewModelProvider(activity)[AccountOverviewViewModel::class.java]
            // All four state flows must start null, and neither the loading flag nor the error
            // flag may be set.
            assertEquals(listOf(null, null, null, null), listOf(vm.profileStateFlow, vm.ordersStateFlow, vm.addressStateFlow, vm.paymentStateFlow).map { it.value })
            assertFalse(vm.isLoading.value || vm.isError.value)
        } finally {
            host.stop()
        }
    }
}
