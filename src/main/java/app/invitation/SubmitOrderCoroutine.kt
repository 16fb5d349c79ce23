/*
 * Saves a brief order through the local DAO, with no other side effects.
 */
package app.invitation

import com.app.tgtg.model.remote.brief.BriefOrder

suspend fun OrderViewModel.submitOrder(order: BriefOrder) {
    briefOrderDao.insert(order)
}
