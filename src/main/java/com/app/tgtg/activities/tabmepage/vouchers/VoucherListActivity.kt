/*
 * Renders the voucher list through a UiHost on a vertical LinearLayout. vouchers() builds a row of
 * Active and Used tab buttons, then one card button per loaded voucher. While the activity is
 * started, any new value of the vouchers or selected flow triggers host.compose(), which runs
 * vouchers() again with the current values. Tab buttons call load, and card buttons set selected.
 */
package com.app.tgtg.activities.tabmepage.vouchers

import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.voucher.ui.UnaryActionLambda
import app.voucher.ui.VoucherCardContent
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import standin.ui.LayoutKind
import standin.ui.LayoutPolicy
import standin.ui.NodeKind
import standin.ui.UiHost
import standin.ui.UiNode
import vouchers.VoucherListViewModel

/** The user's vouchers: an Active and a Used tab over one card per voucher; a tap picks a voucher. */
class VoucherListActivity : BaseActivity() {
    val viewModel: VoucherListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(content)
        val host = UiHost(content) { composer -> vouchers(composer) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have a value, then on each change of either;
                // the values are dropped because vouchers() reads them itself.
                viewModel.vouchers.combine(viewModel.selected) { _, _ -> }.collect { host.compose() }
            }
        }
        // Loads the Active tab (used = false) on creation.
        viewModel.load(false)
    }

    private fun vouchers(composer: T.r_2) {
        composer.within(UiNode(NodeKind.LAYOUT).also { it.policy = LayoutPolicy(LayoutKind.ROW, null) }) {
            for ((used, label) in listOf(false to R.string.vouchers_tab_active, true to R.string.vouchers_tab_used)) {
                composer.within(button(LayoutKind.ROW) { viewModel.load(used) }) {
                    // A tab is highlighted when its flag matches viewModel.usedTab.
                    VoucherCardContent(viewModel.usedTab == used, 0, getString(label)).invoke(F.j0_2.Instance, composer, 0)
                }
            }
        }
        for (voucher in viewModel.vouchers.value) {
            val pick = UnaryActionLambda({ viewModel.selected.value = it as CurrencyBasedVoucher }, voucher, 0)
            composer.within(button(LayoutKind.COLUMN, pick)) {
                // Selection compares ids, so a reloaded voucher with the same id stays
                // highlighted.
                VoucherCardContent(viewModel.selected.value?.id == voucher.id, 1, voucher).invoke(F.u_2.Instance, composer, 0)
            }
        }
    }

    private fun button(kind: LayoutKind, onClick: () -> Unit) =
        UiNode(NodeKind.BUTTON).also {
            it.policy = LayoutPolicy(kind, null)
            it.onClick = onClick
        }
}
