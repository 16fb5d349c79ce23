// Stands in for the app's backend: the in-memory store and the endpoint logic behind BackendStandIn.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Users, stores, items, orders, payments, invitations, events and support requests, as the JSON
 * the app's models read. Keys starting with '_' are the store's own and are never sent.
 */
class BackendStore(seed: JsonObject) {

    /** A request the backend refuses: answered with [status] and `{"errors":[{"code":..}]}`. */
    class Refusal(val status: Int, val code: String, override val message: String) : Exception(message)

    /**
     * How authorizing a payment ends. By default it is refused, so nothing is ever paid; a test may
     * set "AUTHORIZED" (paid) or "CANCELLED" (the user gave up).
     */
    @Volatile var paymentOutcome = "REFUSED"

    private val resolved = resolveTimes(seed) as JsonObject
    private val users = byKey(resolved.list("users")) { it.obj("data")!!.str("user_id")!! }
    private val stores = byKey(resolved.list("stores")) { it.str("store_id")!! }
    private val items = byKey(resolved.list("items")) { it.obj("item")!!.str("item_id")!! }
    private val orders = byKey(resolved.list("orders")) { it.str("order_id")!! }
    private val payments = LinkedHashMap<String, JsonObject>()
    private val invitations = byKey(resolved.list("invitations")) { it.str("id")!! }
    private val offeredMethods = resolved.list("payment_methods")
    private val deliveryCountries = resolved.strings("delivery_countries")
    private var nextId = 1

    /** The tracking events received, in order. */
    val events = mutableListOf<JsonObject>()

    /** The support requests received, in order. */
    val supportRequests = mutableListOf<JsonObject>()

    private class Req(val user: JsonObject?, val p: Map<String, String>, val body: JsonObject) {
        val uid: String get() = user!!.obj("data")!!.str("user_id")!!
    }

    private class Route(val method: String, pattern: String, val auth: Boolean, val handle: Req.() -> JsonElement) {
        private val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        private val regex = Regex("^/" + pattern.trimStart('/').replace(Regex("\\{\\w+}"), "([^/]+)") + "$")
        fun match(method: String, path: String): Map<String, String>? =
            if (method != this.method) null
            else regex.find(path)?.let { m -> names.zip(m.groupValues.drop(1).map(BackendStandIn::decode)).toMap() }
    }

    /** Answers one request: status and JSON body. */
    @Synchronized
    fun serve(method: String, path: String, authorization: String?, body: String): Pair<Int, JsonElement> {
        for (route in routes) {
            val params = route.match(method, path) ?: continue
            val token = authorization?.removePrefix("Bearer ")?.trim()
            val user = users.values.firstOrNull { token != null && it.str("access_token") == token }
            if (route.auth && user == null) throw Refusal(401, "UNAUTHORIZED", "No valid access token")
            val json = if (body.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(body) as JsonObject
            return 200 to route.handle(Req(user, params, json))
        }
        throw Refusal(404, "NOT_FOUND", "No endpoint $method $path")
    }

    private val routes: List<Route> = listOf(
        // settings, tracking
        Route("POST", "api/app/v1/user_settings", true) { user!!.obj("settings") ?: obj() },
        Route("POST", "api/app/v1/myStoreOnboardingSettings", true) { resolved.obj("my_store_onboarding_settings") ?: obj() },
        Route("POST", "api/tracking/v1/events", true) { events += body.list("events").map { it.with("_user" to uid) }; obj() },
        Route("POST", "api/tracking/v1/anonymousEvents", false) { events += body; obj() },
        // discover, items
        Route("POST", "api/discover/v1/bucket", true) { discoverBucket() },
        Route("POST", "api/item/v8/{itemId}", true) { itemView(item(p["itemId"]!!), user) },
        Route("POST", "api/item/v8/{itemId}/getExtendedPriceSpecifications", true) { priceSpecifications() },
        Route("POST", "api/item/v8/{itemId}/getDeliveryAddressInfo", true) { deliveryAddressInfo() },
        Route("POST", "api/store/v4/{storeId}", true) { (stores[p["storeId"]] ?: throw notFound("store", p["storeId"])).public() },
        // orders
        Route("POST", "api/order/v8/active", true) {
            obj("orders" to orders.values.filter { it.str("_owner") == uid && it.str("state") in OPEN_ORDER }.map { it.public() })
        },
        Route("POST", "api/order/v8/create/{itemId}", true) { createOrder() },
        Route("POST", "api/order/v7/create/{itemId}", true) { createOrder() },
        Route("POST", "api/order/v8/{orderId}", true) { obj("order" to ownOrder().public()) },
        Route("POST", "api/order/v8/{orderId}/status", true) { ownOrder().let { obj("order_id" to it.str("order_id"), "state" to it.str("state")) } },
        Route("POST", "api/order/v8/{orderId}/pay", true) { payOrder(legacy = false) },
        Route("POST", "api/order/v7/{orderId}/pay", true) { payOrder(legacy = true) },
        Route("POST", "api/order/v8/{orderId}/abort", true) { abortOrder() },
        Route("POST", "api/order/v8/{orderId}/cancel", true) { cancelOrder() },
        Route("POST", "api/order/v8/{orderId}/redeem", true) { redeemOrder() },
        Route("POST", "api/order/v8/{orderId}/rate", true) { rateOrder() },
        Route("POST", "api/order/v8/{orderId}/markNotCollected", true) { markNotCollected(ownOrder()) },
        Route("POST", "api/order/v7/{orderId}/validateAndSetAddress", true) {
            val order = ownOrder()
            validateAddress(body).also { if (it.bool("valid") == true) save(orders, order.with("_address" to it.obj("address"))) }
        },
        // payments
        Route("POST", "api/payment/v4/order/{orderId}", true) {
            val id = ownOrder().str("order_id")
            obj("payments" to payments.values.filter { it.str("order_id") == id && it["_legacy"] == null }.map { it.public() }, "order_id" to id)
        },
        Route("POST", "api/payment/v4/{paymentId}", true) { readPayment(legacy = false) },
        Route("POST", "api/payment/v3/{paymentId}", true) { readPayment(legacy = true) },
        Route("POST", "api/payment/v4/{paymentId}/additionalAuthorization", true) { authorize(legacy = false) },
        Route("POST", "api/payment/v3/{paymentId}/additionalAuthorization", true) { authorize(legacy = true) },
        Route("POST", "api/payment/v4/{paymentId}/biometrics", true) { biometrics(legacy = false) },
        Route("POST", "api/payment/v3/{paymentId}/biometrics", true) { biometrics(legacy = true) },
        Route("POST", "api/paymentMethod/v2", true) { obj("payment_methods" to user!!.list("saved_payment_methods")) },
        Route("POST", "api/paymentMethod/v1/item/{itemId}", true) { paymentMethods() },
        Route("POST", "api/paymentMethod/v2/item/{itemId}", true) { paymentMethods() },
        // user
        Route("POST", "api/user/favorite/v1/{itemId}/update", true) {
            val id = item(p["itemId"]!!).obj("item")!!.str("item_id")!!
            val favorites = user!!.strings("favorites").toMutableList().apply { remove(id); if (body.bool("is_favorite") == true) add(id) }
            save(users, user.with("favorites" to favorites)); obj()
        },
        Route("POST", "api/auth/v4/logout", true) { save(users, user!!.with("access_token" to null)); obj() },
        Route("POST", "api/user/v2/update", true) {
            val data = user!!.obj("data")!!
            val updated = JsonObject(data + body.filterKeys { it in data && it !in SERVER_OWNED_USER_FIELDS })
            save(users, user.with("data" to updated)); updated
        },
        Route("POST", "api/user/v2/getDeliveryInfo", true) {
            body.str("item_id")?.let { item(it) }
            val addresses = user!!.list("addresses")
            obj("default_delivery_address" to addresses.firstOrNull { it.str("user_address_id") == user.str("default_address_id") }, "addresses" to addresses)
        },
        Route("POST", "api/user/v2/updateDeliveryAddress", true) { updateDeliveryAddress() },
        Route("POST", "api/user/v2/profileDetails", true) { profileDetails() },
        Route("POST", "api/support/v2/consumer/", true) {
            val id = "support-${nextId++}"
            supportRequests += body.with("support_request_id" to id, "_user" to uid)
            obj("support_request_id" to id, "state" to "RECEIVED")
        },
        // invitations
        Route("POST", "api/invitation/v1/order/fromLink/{externalId}", true) { invitationFromLink() },
        Route("POST", "api/invitation/v1/order/getOrder/{invitationId}", true) { invitationOrder() },
        Route("POST", "api/invitation/v1/order/markNotCollected/{invitationId}", true) {
            val invitation = invitation(p["invitationId"]!!)
            if (invitation.str("state") != "ACCEPTED" || uid !in listOf(invitation.str("receiver"), invitation.str("sender"))) {
                throw Refusal(400, "INVITATION_NOT_ACCEPTED", "The invitation is not accepted by this user")
            }
            markNotCollected(orders[invitation.str("related_entity_id")]!!)
        },
        Route("POST", "api/invitation/v1/order/{orderId}/createOrEnable", true) { createOrEnableInvitation() },
        Route("POST", "api/invitation/v1/order/{orderId}", true) {
            val id = p["orderId"]!!
            (invitations.values.lastOrNull { it.str("related_entity_id") == id && uid in listOf(it.str("sender"), it.str("receiver")) } ?: throw notFound("invitation of order", id)).public()
        },
        Route("POST", "api/invitation/v1/{externalId}/accept", true) { acceptInvitation() },
        Route("POST", "api/invitation/v1/{invitationId}/regret", true) { regretInvitation() },
        Route("POST", "api/invitation/v1/{invitationId}/fulfill", true) { fulfillInvitation() },
        Route("POST", "api/invitation/v1/{invitationId}/disable", true) { disableInvitation() },
        // vouchers, rewards
        Route("POST", "api/voucher/v4/active", true) { obj("vouchers" to user!!.list("vouchers").filter { it.str("state") == "ACTIVE" }) },
        Route("POST", "api/voucher/v4/used", true) { obj("vouchers" to user!!.list("vouchers").filter { it.str("state") in listOf("USED", "EXPIRED") }) },
        Route("POST", "/api/user/rewards", true) { obj("rewards" to user!!.list("rewards")) },
        Route("POST", "/api/user/rewards/{rewardId}/redeem", true) { redeemReward() },
    )

    // region items

    private fun item(id: String) = items[id] ?: throw notFound("item", id)

    private fun itemView(item: JsonObject, user: JsonObject?): JsonObject {
        val id = item.obj("item")!!.str("item_id")
        return JsonObject(item.public() + mapOf("store" to stores[item.str("_store_id")]!!.public(), "favorite" to el(user != null && id in user.strings("favorites"))))
    }

    private fun Req.discoverBucket(): JsonObject {
        val filler = body.obj("bucket")?.str("filler_type").orEmpty()
        // "Discover" lists every item; the "Favorites..." buckets the user's favourites.
        val listed = when {
            filler == "Discover" -> items.values.toList()
            filler.startsWith("Favorites") -> user!!.strings("favorites").mapNotNull { items[it] }
            else -> throw Refusal(400, "UNKNOWN_BUCKET", "No bucket $filler")
        }
        val page = body.obj("paging")?.long("page")?.toInt() ?: 0
        val size = body.obj("paging")?.long("size")?.toInt() ?: 50
        return obj("bucket" to obj("filler_type" to filler, "items" to listed.map { itemView(it, user) }.drop(page * size).take(size)))
    }

    /** How many of the item this user may buy at once. */
    private fun maxQuantity(item: JsonObject): Int {
        val available = item.long("items_available")?.toInt() ?: 0
        return minOf(available, item.long("user_purchase_limit")?.toInt() ?: available)
    }

    private fun Req.priceSpecifications(): JsonObject {
        val item = item(p["itemId"]!!)
        val price = item.obj("item")!!.obj("item_price") ?: throw Refusal(400, "ITEM_HAS_NO_PRICE", "The item has no price")
        val currency = price.str("code")
        val vouchers = user!!.list("vouchers").filter { it.str("state") == "ACTIVE" && it.obj("current_amount")?.str("code") == currency }
        val available = vouchers.sumOf { it.obj("current_amount")!!.long("minor_units")!! }
        val max = maxQuantity(item)
        val quantities = maxOf(1, body.long("min_quantity")?.toInt() ?: 1)..minOf(max, body.long("max_quantity")?.toInt() ?: 1)
        fun money(minor: Long) = price.with("minor_units" to minor)
        fun spec(quantity: Int, withVoucher: Boolean): JsonObject {
            val total = price.long("minor_units")!! * quantity
            var left = if (withVoucher) minOf(total, available) else 0L
            val used = vouchers.associate { v -> v.str("id")!! to minOf(left, v.obj("current_amount")!!.long("minor_units")!!).also { left -= it } }
                .filterValues { it > 0 }
            val usedTotal = used.values.sum()
            return obj(
                "quantity" to quantity, "total" to money(total - usedTotal), "price_per_item" to price,
                "voucher_amount" to (if (withVoucher) money(usedTotal) else null),
                "voucher_with_price_map" to (if (withVoucher) used.mapValues { money(it.value) } else null),
            )
        }
        return obj(
            "price_specifications_voucher" to (if (available > 0) quantities.map { spec(it, true) } else emptyList()),
            "price_specifications_no_voucher" to quantities.map { spec(it, false) },
            "total_voucher_amount_available" to (if (available > 0) money(available) else null),
            "max_item_quantity_count" to max,
        )
    }

    private fun Req.deliveryAddressInfo(): JsonObject {
        val item = item(p["itemId"]!!)
        if (item.str("item_type") != "MANUFACTURER") throw Refusal(400, "ITEM_NOT_DELIVERED", "The item is collected, not delivered")
        val country = stores[item.str("_store_id")]!!.obj("store_location")?.obj("address")?.obj("country")?.str("iso_code")
        return obj("delivery_country" to country, "supported_countries" to deliveryCountries)
    }

    private fun Req.paymentMethods(): JsonObject {
        val type = item(p["itemId"]!!).str("item_type")
        val offered = offeredMethods.filter { m -> m["_item_types"] == null || type in m.strings("_item_types") }
        val saved = if (offered.any { it.str("payment_type") == "CREDITCARD" }) user!!.list("saved_payment_methods") else emptyList()
        val voucher = if (type != "CHARITY" && user!!.list("vouchers").any { it.str("state") == "ACTIVE" }) {
            listOf(obj("payment_type" to "VOUCHER", "payment_provider" to "VOUCHER", "display_name" to "Voucher"))
        } else emptyList()
        val supported = body.strings("supported_types")
        val methods = (voucher + saved + offered).filter { supported.isEmpty() || it.str("payment_type") in supported }
        return obj("payment_methods" to methods.map { it.public() })
    }

    // endregion

    // region orders

    private fun Req.ownOrder(): JsonObject {
        val id = p["orderId"]!!
        return orders[id]?.takeIf { it.str("_owner") == uid } ?: throw notFound("order", id)
    }

    private fun Req.createOrder(): JsonObject {
        val item = item(p["itemId"]!!)
        val info = item.obj("item")!!
        val count = body.long("item_count")?.toInt() ?: 1
        if (count < 1) throw Refusal(400, "INVALID_QUANTITY", "item_count must be at least 1")
        val available = item.long("items_available")?.toInt() ?: 0
        val state = when {
            available == 0 -> "SOLD_OUT"
            count > available -> "INSUFFICIENT_STOCK"
            count > maxQuantity(item) -> "ORDER_LIMIT_EXCEEDED"
            else -> "SUCCESS"
        }
        if (state != "SUCCESS") return obj("state" to state)
        val address = body.str("user_address_id")?.let { id ->
            user!!.list("addresses").firstOrNull { it.str("user_address_id") == id } ?: throw notFound("address", id)
        }
        save(items, item.with("items_available" to available - count))
        val store = stores[item.str("_store_id")]!!
        val price = info.obj("item_price")
        val itemType = item.str("item_type")
        val order = obj(
            "order_id" to "order-${nextId++}", "state" to "UNKNOWN",
            "order_type" to when (itemType) { "MAGIC_BAG", null -> "MAGICBAG"; "MANUFACTURER", "CHARITY", "FLASH_SALES" -> itemType; else -> "UNKNOWN" },
            "pickup_interval" to item.obj("pickup_interval"), "is_charity" to (itemType == "CHARITY"),
            "store_id" to store.str("store_id"), "item_id" to info.str("item_id"), "store_name_and_branch" to store.str("store_name_and_branch"),
            "quantity" to count, "_owner" to uid, "_address" to address,
            "_total" to price?.with("minor_units" to price.long("minor_units")!! * count),
            "_saved" to (item.obj("_value")?.long("minor_units")?.minus(price?.long("minor_units") ?: 0))?.times(count),
        )
        save(orders, order)
        return obj("state" to "SUCCESS", "order" to order.public())
    }

    private fun Req.payOrder(legacy: Boolean): JsonObject {
        val order = ownOrder()
        if (order.str("state") != "UNKNOWN") throw Refusal(400, "ORDER_NOT_PAYABLE", "The order is ${order.str("state")}")
        val entries = if (legacy) listOf(body) else body.list("payments")
        if (entries.isEmpty()) throw Refusal(400, "INVALID_REQUEST", "No payments")
        val created = entries.map { entry ->
            obj(
                "payment_id" to "payment-${nextId++}", "order_id" to order.str("order_id"),
                "state" to (if (legacy) "UNKNOWN" else "PENDING"), "payment_provider" to (entry.str("payment_provider") ?: "ADYEN"),
                "_type" to entry.str("payment_type"), "_amount" to (entry.obj("amount") ?: order.obj("_total")),
                "_return_url" to entry.str("return_url"), "_legacy" to (if (legacy) true else null),
            ).also { save(payments, it) }
        }
        return if (legacy) created.single().public() else obj("payments" to created.map { it.public() }, "order_id" to order.str("order_id"))
    }

    private fun restock(order: JsonObject) {
        val item = items[order.str("item_id")] ?: return
        save(items, item.with("items_available" to (item.long("items_available") ?: 0) + (order.long("quantity") ?: 1)))
    }

    private fun Req.abortOrder(): JsonObject {
        val order = ownOrder()
        val paid = payments.values.any { it.str("order_id") == order.str("order_id") && it.str("state") in PAID }
        val state = when {
            order.str("state") == "ABORTED" -> "ALREADY_ABORTED"
            paid || order.str("state") != "UNKNOWN" -> if (paid || order.str("state") in OPEN_ORDER) "CANNOT_ABORT_PAID_ORDER" else "FAILED"
            else -> "SUCCESS"
        }
        if (state == "SUCCESS") {
            save(orders, order.with("state" to "ABORTED"))
            payments.values.filter { it.str("order_id") == order.str("order_id") }.forEach { save(payments, it.with("state" to "ABORTED")) }
            restock(order)
        }
        return obj("state" to state)
    }

    private fun Req.cancelOrder(): JsonObject {
        val order = ownOrder()
        val start = order.obj("pickup_interval")?.str("start")?.let(Instant::parse)
        val state = when (order.str("state")) {
            "CANCELLED" -> "ALREADY_CANCELLED"
            "ACTIVE", "COLLECTION_OFFERED" -> if (start != null && start.isBefore(Instant.now())) "CANCEL_DEADLINE_EXCEEDED" else "SUCCESS"
            else -> throw Refusal(400, "ORDER_NOT_CANCELLABLE", "The order is ${order.str("state")}")
        }
        if (state == "SUCCESS") {
            save(orders, order.with("state" to "CANCELLED"))
            invitations.values.filter { it.str("related_entity_id") == order.str("order_id") && it.str("state") in OPEN_INVITATION }
                .forEach { save(invitations, it.with("state" to "DISABLED")) }
            restock(order)
        }
        return obj("state" to state)
    }

    private fun Req.redeemOrder(): JsonObject {
        val order = ownOrder()
        if (order.str("state") !in listOf("ACTIVE", "COLLECTION_OFFERED")) {
            throw Refusal(400, "ORDER_NOT_REDEEMABLE", "The order is ${order.str("state")}")
        }
        invitations.values.filter { it.str("related_entity_id") == order.str("order_id") && it.str("state") == "PENDING" }
            .forEach { save(invitations, it.with("state" to "DISABLED")) }
        val redeemed = order.with("state" to "REDEEMED", "redeeming_user_id" to uid, "_redeemed_at" to Instant.now().toString(), "_redeem_source" to body.str("redeem_source"))
        save(orders, redeemed)
        return obj("order" to redeemed.public(), "state" to "REDEEMED")
    }

    private fun Req.rateOrder(): JsonObject {
        val order = ownOrder()
        if (order.str("state") != "REDEEMED") throw Refusal(400, "ORDER_NOT_RATEABLE", "Only a collected order can be rated")
        if ((body.long("rating") ?: 0) !in 1..5) throw Refusal(400, "INVALID_RATING", "The rating must be 1 to 5")
        save(orders, order.with("_rating" to body))
        return obj()
    }

    private fun markNotCollected(order: JsonObject): JsonObject {
        if (order.str("state") !in listOf("ACTIVE", "COLLECTION_DELEGATED")) throw Refusal(400, "ORDER_NOT_ACTIVE", "The order is ${order.str("state")}")
        save(orders, order.with("state" to "NOT_COLLECTED"))
        return obj()
    }

    // endregion

    // region payments

    private fun Req.ownPayment(legacy: Boolean): JsonObject {
        val id = p["paymentId"]!!
        val payment = payments[id]?.takeIf { (it["_legacy"] != null) == legacy } ?: throw notFound("payment", id)
        if (orders[payment.str("order_id")]?.str("_owner") != uid) throw notFound("payment", id)
        return payment
    }

    /** A payment waiting for the shopper is shown once as such; the next read has its outcome. */
    private fun Req.readPayment(legacy: Boolean): JsonObject = ownPayment(legacy).let {
        when {
            it.str("state") != "ADDITIONAL_AUTHORIZATION_REQUIRED" -> it
            it["_seen"] != null -> settle(it)
            else -> it.also { save(payments, it.with("_seen" to true)) }
        }
    }.public()

    private fun Req.authorize(legacy: Boolean): JsonObject {
        val payment = ownPayment(legacy)
        if (payment.str("state") in PAID) return payment.public()
        if (payment.str("state") !in listOf("PENDING", "UNKNOWN", "FAILED")) {
            throw Refusal(400, "PAYMENT_NOT_AUTHORIZABLE", "The payment is ${payment.str("state")}")
        }
        val action = when {
            payment.str("payment_provider") == "SATISPAY" -> """{"payment_id":"${payment.str("payment_id")}","web_redirect_url":"https://satispay.example/pay"}"""
            payment.str("_type")?.uppercase() == "IDEAL" -> """{"type":"redirect","url":"https://ideal.example/pay"}"""
            else -> null
        }
        // A redirect method waits for the shopper first; its outcome comes when the payment is next read.
        if (action != null && payment.str("state") in listOf("PENDING", "UNKNOWN")) {
            return payment.with("state" to "ADDITIONAL_AUTHORIZATION_REQUIRED", "payload" to action).also { save(payments, it) }.public()
        }
        return settle(payment.with("_authorization" to body.obj("authorization_payload"))).public()
    }

    private fun settle(payment: JsonObject): JsonObject {
        val outcome = paymentOutcome
        val updated = payment.with(
            "state" to when (outcome) { "AUTHORIZED" -> "AUTHORIZED"; "CANCELLED" -> "USER_ABORTED"; else -> "FAILED" },
            "failure_reason" to (if (outcome == "AUTHORIZED" || outcome == "CANCELLED") null else outcome),
            "payload" to null,
        )
        save(payments, updated)
        val orderId = payment.str("order_id")
        if (payments.values.filter { it.str("order_id") == orderId }.all { it.str("state") in PAID }) {
            save(orders, orders[orderId]!!.with("state" to "ACTIVE"))
        }
        return updated
    }

    private fun Req.biometrics(legacy: Boolean): JsonObject {
        val payment = ownPayment(legacy)
        if (payment.str("state") !in PAID) throw Refusal(400, "PAYMENT_NOT_AUTHORIZED", "Only a paid card can be saved")
        val cardId = "card-${payment.str("payment_id")}"
        val saved = user!!.list("saved_payment_methods")
        if (saved.none { it.str("card_identifier") == cardId }) {
            val card = obj(
                "payment_type" to "CREDITCARD", "payment_provider" to "ADYEN", "provider_type" to "ADYEN_SAVED_PAYMENT",
                "card_identifier" to cardId, "card_status" to "ACTIVE", "display_name" to "Saved card",
                "adyen_payload" to """{"type":"scheme","id":"$cardId","name":"Saved card"}""",
            )
            save(users, user.with("saved_payment_methods" to saved + card))
        }
        return obj("saved_payment_method_identifier" to cardId, "public_key" to resolved.str("biometrics_public_key"))
    }

    // endregion

    // region user

    private fun validateAddress(address: JsonObject): JsonObject {
        val errors = ADDRESS_FIELDS.filter { address.str(it).isNullOrBlank() }.map { "MISSING_" + it.uppercase() }.toMutableList()
        if (address.str("country_iso_code") != null && address.str("country_iso_code") !in deliveryCountries) errors += "UNSUPPORTED_COUNTRY"
        return obj("valid" to errors.isEmpty(), "address" to address, "validation_errors" to errors)
    }

    private fun Req.updateDeliveryAddress(): JsonObject {
        val address = body.obj("address") ?: throw Refusal(400, "INVALID_REQUEST", "No address")
        if (address.isEmpty()) { // an empty address removes the default one
            save(users, user!!.with("addresses" to user.list("addresses").filter { it.str("user_address_id") != user.str("default_address_id") }, "default_address_id" to null))
            return obj("valid" to true)
        }
        val validation = validateAddress(address)
        if (validation.bool("valid") != true) return validation
        val id = address.str("user_address_id") ?: "address-${nextId++}"
        val stored = address.with("user_address_id" to id)
        val addresses = user!!.list("addresses").filter { it.str("user_address_id") != id } + stored
        save(users, user.with("addresses" to addresses, "default_address_id" to id))
        return validation.with("address" to stored)
    }

    private fun Req.profileDetails(): JsonObject {
        val mine = orders.values.filter { it.str("_owner") == uid }
        val redeemed = mine.filter { it.str("state") == "REDEEMED" }
        val meals = redeemed.sumOf { it.long("quantity") ?: 1 }
        val currency = redeemed.firstNotNullOfOrNull { it.obj("_total")?.str("code") } ?: "EUR"
        return obj(
            "latest_completed_order" to redeemed.maxByOrNull { it.str("_redeemed_at").orEmpty() }?.public(),
            "co2e_saved" to obj("unit" to "kg", "value" to meals * (resolved.double("co2e_per_meal_kg") ?: 0.0)),
            "money_saved" to obj("code" to currency, "minor_units" to redeemed.sumOf { it.long("_saved") ?: 0 }, "decimals" to 2),
            "show_reward" to user!!.list("rewards").any { it.str("status") == "ACTIVE" },
            "pendingOrders" to mine.filter { it.str("state") in OPEN_ORDER }.map { it.public() },
        )
    }

    private fun Req.redeemReward(): JsonObject {
        val id = p["rewardId"]!!
        val rewards = user!!.list("rewards")
        val reward = rewards.firstOrNull { it.str("id") == id } ?: throw notFound("reward", id)
        if (reward.str("status") != "ACTIVE") throw Refusal(400, "REWARD_NOT_CLAIMABLE", "The reward is ${reward.str("status")}")
        if (reward.str("expiration_date")?.let(Instant::parse)?.isBefore(Instant.now()) == true) throw Refusal(400, "REWARD_EXPIRED", "The reward has expired")
        save(users, user.with("rewards" to rewards.map { if (it.str("id") == id) it.with("status" to "PENDING") else it }))
        return obj()
    }

    // endregion

    // region invitations

    private fun invitation(id: String) = invitations[id] ?: throw notFound("invitation", id)

    private fun Req.invitationByExternalId(): JsonObject {
        val external = p["externalId"]!!
        return invitations.values.firstOrNull { it.str("external_id") == external } ?: throw notFound("invitation", external)
    }

    private fun Req.createOrEnableInvitation(): JsonObject {
        val order = ownOrder()
        if (order.str("state") !in listOf("ACTIVE", "COLLECTION_OFFERED")) throw Refusal(400, "ORDER_NOT_ACTIVE", "The order is ${order.str("state")}")
        val existing = invitations.values.lastOrNull { it.str("related_entity_id") == order.str("order_id") }
        val invitation = when {
            existing != null && existing.str("state") in OPEN_INVITATION -> existing
            existing != null && existing.str("state") in listOf("DISABLED", "REGRETTED") -> existing.with("state" to "PENDING", "receiver" to null)
            else -> {
                val n = nextId++
                obj("id" to "invitation-$n", "external_id" to "link-$n", "state" to "PENDING", "related_entity_id" to order.str("order_id"), "related_entity_type" to "ORDER", "sender" to uid)
            }
        }
        save(invitations, invitation)
        if (invitation.str("state") == "PENDING") save(orders, order.with("state" to "COLLECTION_OFFERED", "invitation_id" to invitation.str("id")))
        return invitation.public()
    }

    private fun Req.invitationFromLink(): JsonObject {
        val invitation = invitationByExternalId()
        val order = orders[invitation.str("related_entity_id")]!!
        val data = obj(
            "order_id" to order.str("order_id"), "store_info" to stores[order.str("store_id")]?.public(),
            "pickup_interval" to order.obj("pickup_interval"), "quantity" to order.long("quantity"),
        )
        return obj("invitation" to invitation.public(), "order_data_for_invitation" to data)
    }

    private fun Req.acceptInvitation(): JsonObject {
        val invitation = invitationByExternalId()
        if (invitation.str("sender") == uid) throw Refusal(400, "INVITATION_OWN", "The sender cannot accept the invitation")
        if (invitation.str("state") != "PENDING") throw Refusal(400, "INVITATION_NOT_PENDING", "The invitation is ${invitation.str("state")}")
        val accepted = invitation.with("state" to "ACCEPTED", "receiver" to uid)
        save(invitations, accepted)
        save(orders, orders[invitation.str("related_entity_id")]!!.with("state" to "COLLECTION_DELEGATED"))
        return accepted.public()
    }

    /** The invitation [p]'s id names, if this user sent it ([asSender]) or received it. */
    private fun Req.involved(asSender: Boolean): JsonObject {
        val invitation = invitation(p["invitationId"]!!)
        if (invitation.str(if (asSender) "sender" else "receiver") != uid) throw notFound("invitation", p["invitationId"])
        return invitation
    }

    private fun Req.changeInvitation(invitation: JsonObject, from: List<String>, to: String, orderState: String): JsonObject {
        if (invitation.str("state") !in from) throw Refusal(400, "INVITATION_NOT_${from.first()}", "The invitation is ${invitation.str("state")}")
        val changed = invitation.with("state" to to)
        save(invitations, changed)
        val order = orders[invitation.str("related_entity_id")]!!
        save(orders, order.with("state" to orderState, "redeeming_user_id" to (if (orderState == "REDEEMED") uid else order.str("redeeming_user_id"))))
        return changed.public()
    }

    private fun Req.regretInvitation() = changeInvitation(involved(asSender = false), listOf("ACCEPTED"), "REGRETTED", "ACTIVE")
    private fun Req.fulfillInvitation() = changeInvitation(involved(asSender = false), listOf("ACCEPTED"), "FULFILLED", "REDEEMED")
    private fun Req.disableInvitation() = changeInvitation(involved(asSender = true), OPEN_INVITATION, "DISABLED", "ACTIVE")

    private fun Req.invitationOrder(): JsonObject {
        val invitation = invitation(p["invitationId"]!!)
        if (uid != invitation.str("sender") && !(uid == invitation.str("receiver") && invitation.str("state") in listOf("ACCEPTED", "FULFILLED"))) {
            throw notFound("invitation", p["invitationId"])
        }
        return obj("order" to orders[invitation.str("related_entity_id")]!!.public())
    }

    // endregion

    private fun save(map: MutableMap<String, JsonObject>, value: JsonObject) {
        val key = when {
            map === users -> value.obj("data")!!.str("user_id")!!
            map === items -> value.obj("item")!!.str("item_id")!!
            map === orders -> value.str("order_id")!!
            map === payments -> value.str("payment_id")!!
            else -> value.str("id")!!
        }
        map[key] = value
    }

    companion object {
        private val OPEN_ORDER = listOf("ACTIVE", "COLLECTION_OFFERED", "COLLECTION_DELEGATED")
        private val OPEN_INVITATION = listOf("PENDING", "ACCEPTED")
        private val PAID = listOf("AUTHORIZED", "CAPTURED")
        private val ADDRESS_FIELDS = listOf("name", "address_line1", "postal_code", "city", "country_iso_code")
        private val SERVER_OWNED_USER_FIELDS = setOf("user_id", "email", "is_charity_user", "terms_url", "manufacturer_terms_url")

        fun errorBody(code: String, message: String?): JsonObject = obj("errors" to listOf(obj("code" to code, "message" to message)))

        private fun notFound(what: String, id: String?) = Refusal(404, "ENTITY_NOT_FOUND", "No $what $id")

        private fun byKey(list: List<JsonObject>, key: (JsonObject) -> String) = LinkedHashMap(list.associateBy(key))

        /** Seed strings "now", "now+PT2H", "now-P1D" become instants relative to the start. */
        private fun resolveTimes(element: JsonElement): JsonElement = when {
            element is JsonObject -> JsonObject(element.mapValues { resolveTimes(it.value) })
            element is JsonArray -> JsonArray(element.map(::resolveTimes))
            element is JsonPrimitive && element.isString && Regex("now([+-]P\\w+)?").matches(element.content) -> {
                val offset = element.content.removePrefix("now").removePrefix("+")
                JsonPrimitive(Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(if (offset.isEmpty()) Duration.ZERO else Duration.parse(offset)).toString())
            }
            else -> element
        }

        private fun el(v: Any?): JsonElement = when (v) {
            null -> JsonNull
            is JsonElement -> v
            is String -> JsonPrimitive(v)
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            is Map<*, *> -> JsonObject(v.entries.associate { it.key as String to el(it.value) })
            is Iterable<*> -> JsonArray(v.map(::el))
            else -> error("Not JSON: $v")
        }

        private fun obj(vararg kv: Pair<String, Any?>) = JsonObject(kv.filter { it.second != null }.associate { (k, v) -> k to el(v) })
        private fun JsonObject.with(vararg kv: Pair<String, Any?>) = JsonObject(this + kv.map { (k, v) -> k to el(v) }).let { o -> JsonObject(o.filterValues { it != JsonNull }) }
        private fun JsonObject.public() = JsonObject(filterKeys { !it.startsWith("_") })
        private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        private fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull
        private fun JsonObject.double(key: String) = (this[key] as? JsonPrimitive)?.doubleOrNull
        private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull
        private fun JsonObject.obj(key: String) = this[key] as? JsonObject
        private fun JsonObject.list(key: String) = (this[key] as? JsonArray)?.filterIsInstance<JsonObject>().orEmpty()
        private fun JsonObject.strings(key: String) = (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
    }
}
