/*
 * Forwards active and used voucher list requests to the API, one call each, returning each Result
 * unchanged.
 */
package repository

import api.ApiService
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList

/** The user's vouchers. */
class VouchersRepository(
    val api: ApiService,
) {
    suspend fun getActiveVouchers(): Result<BasicVoucherList> = api.getActiveVouchers()

    suspend fun getUsedVouchers(): Result<BasicVoucherList> = api.getUsedVouchers()
}
