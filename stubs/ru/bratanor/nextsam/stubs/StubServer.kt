/*
 * A stand-in for the app's server, written for the tests and the example; it is not the real
 * service. A small HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 that answers the endpoints
 * of the app's Api with in-memory state: accounts and saved cards, top-ups (a payment-form page or
 * an instant "OK"), card deletion, chat topics and chats, car inspections filtered by the request's
 * dates, a fuel station (structure, prices, column ping), a photocontrol's photos, and banner
 * images with a view counter. Each answer is computed from the request and that state; a request
 * with any session token but [token] gets 401.
 */
package ru.bratanor.nextsam.stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.abs

class StubServer {

    companion object {
        /** The one fuel station the stub knows. */
        const val STATION_ID = "st_1"

        /** The one photocontrol the stub knows. */
        const val PHOTO_CONTROL_ID = "pc_1"

        private const val NEW_CARD = "new_card"
        private const val JSON = "application/json; charset=utf-8"
        private const val HTML = "text/html; charset=utf-8"
    }

    /** A chat as the server keeps it; an app-feedback chat has no park and starts with the feedback. */
    data class Chat(val id: String, val parkId: String, val userId: String, val title: String, val messages: List<String>)

    private class Account(val name: String, var balance: Double)
    private class Method(
        val commission: String,
        val allowBindings: Boolean,
        val messages: List<String>,
        val cards: MutableMap<String, String>,
        var lastCard: String = ""
    )
    private class Payment(val type: String, val accountId: String, val cardId: String, val amount: Double, var paid: Boolean = false)
    private class Inspection(val id: String, val carId: String, val car: String, val statusId: String, val date: LocalDate)
    private class Reply(val status: Int, val body: ByteArray, val type: String = JSON)

    /** The session token of the signed-in user, new for each server. */
    val token: String = UUID.randomUUID().toString()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val executor = Executors.newFixedThreadPool(4)
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val lock = Any()
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(ResolverStyle.STRICT)
    private var seq = 0

    // The same accounts are offered for both methods.
    private val accounts = linkedMapOf(
        "acc_main" to Account("Основной счёт", 1500.0),
        "acc_deposit" to Account("Депозит", 0.0)
    )
    private val methods = mapOf(
        "card" to Method("2.5", true, listOf("Комиссия при пополнении картой — 2,5%."),
            linkedMapOf("card_1" to "Visa •••• 4242")),
        "sbp" to Method("0", false, listOf("Пополнение через СБП без комиссии."),
            linkedMapOf("sbp_1" to "Т-Банк •••• 1234"))
    )
    private val payments = mutableMapOf<String, Payment>()
    private val chatList = mutableListOf<Chat>()
    private val chatTitles = listOf("Пополнение баланса", "Вопрос по выплатам", "Осмотр автомобиля", "Другая тема")
    private val statusNames = mapOf("0" to "Новый", "1" to "Проведён", "2" to "Ожидает проверки", "6" to "Отменён")
    private val inspections = LocalDate.now().let { today ->
        listOf(
            Inspection("101", "car_1", "Kia Rio · А123ВС 777", "0", today.minusDays(1)),
            Inspection("102", "car_2", "Hyundai Solaris · В456ОР 799", "1", today.minusDays(3)),
            Inspection("103", "car_1", "Kia Rio · А123ВС 777", "2", today.minusDays(20)),
            Inspection("104", "car_2", "Hyundai Solaris · В456ОР 799", "6", today.minusDays(25))
        )
    }
    private val fuelNames = mapOf("a92" to "АИ-92", "a95" to "АИ-95", "dt" to "ДТ")
    private val fuelPrices = linkedMapOf("a92" to 52.3, "a95" to 57.9, "dt" to 66.1)
    // column id → (number on the pump, fuels); column 12 is paid after fuelling
    private val columns = linkedMapOf(11 to (1 to listOf("a92", "a95")), 12 to (2 to listOf("a95", "dt")))
    private val photos = listOf("front" to "Спереди", "back" to "Сзади", "left" to "Слева", "right" to "Справа")
    private val uploadedPhotos = setOf("front", "back")
    private val views = mutableMapOf<String, Int>()
    private val pingList = mutableListOf<List<String>>()

    private val endpoints: Map<String, (Map<String, String>) -> Reply> = mapOf(
        "car_inspections/list" to ::carInspections,
        "chats/titles" to { _ -> result(chatTitles) },
        "chats/create" to ::createChat,
        "chats/create_app_feedback" to ::createAppFeedbackChat,
        "replenish_balance/info" to { _ -> replenishInfo() },
        "replenish_balance/replenish" to ::replenish,
        "replenish_balance/delete_card" to ::deleteCard,
        "fuel/station_structure" to ::stationStructure,
        "fuel/station_prices" to ::stationPrices,
        "fuel/ping_column" to ::pingColumn,
        "photocontrol/photos" to ::photoControlPhotos
    )

    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    /** The chats created so far, oldest first. */
    val chats: List<Chat>
        get() = synchronized(lock) { chatList.toList() }

    init {
        server.createContext("/") { handle(it) }
        server.executor = executor
    }

    fun start(): StubServer {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    fun balanceOf(accountId: String): Double = synchronized(lock) { accounts.getValue(accountId).balance }

    /** The saved cards of a method ("card" or "sbp"), without the new-card entry. */
    fun savedCards(type: String): Map<String, String> = synchronized(lock) { methods.getValue(type).cards.toMap() }

    /** Changes a fuel's price in the structure and the price list, e.g. setFuelPrice("a95", 58.4). */
    fun setFuelPrice(fuelId: String, price: Double) {
        synchronized(lock) { fuelPrices[fuelId] = price }
    }

    /** How many times /banners/{bannerId}/views was asked. */
    fun viewsOf(bannerId: String): Int = synchronized(lock) { views[bannerId] ?: 0 }

    /** The column pings asked so far, each as station, column, fuel, apikey and service. */
    val pings: List<List<String>>
        get() = synchronized(lock) { pingList.toList() }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            synchronized(lock) { route(exchange) }
        } catch (e: Exception) {
            failure(e.toString(), 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path.removePrefix("/")
        val params = params(exchange)
        if (path == "pay/form") return payForm(params)
        if (path.startsWith("banners/")) return banner(path.removePrefix("banners/"))
        val endpoint = endpoints[path] ?: return failure("Не найдено", 404)
        if (exchange.requestMethod != "POST") return failure("Нужен POST", 405)
        if (params["auth_token"] != token) return failure("Сессия истекла, войдите снова", 401)
        return endpoint(params)
    }

    /** The query and the form body together. */
    private fun params(exchange: HttpExchange): Map<String, String> {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        return listOfNotNull(exchange.requestURI.rawQuery, body)
            .flatMap { it.split("&") }
            .filter { it.isNotEmpty() }
            .associate {
                val parts = it.split("=", limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }
    }

    private fun reply(value: Any, status: Int = 200) = Reply(status, json.toJson(value).toByteArray())

    private fun result(data: Any, message: String = "") = reply(mapOf("success" to true, "message" to message, "data" to data))

    private fun failure(message: String, status: Int = 200) = reply(mapOf("success" to false, "message" to message), status)

    private fun money(value: Double) = String.format(Locale.US, "%.2f", value)

    private fun date(text: String): LocalDate? = runCatching { LocalDate.parse(text, dateFormat) }.getOrNull()

    private fun carInspections(p: Map<String, String>): Reply {
        val start = p["date_start"].orEmpty()
        val end = p["date_end"].orEmpty()
        val from = if (start == "FALSE") LocalDate.MIN else date(start) ?: return failure("Неверная дата: $start")
        val to = if (end == "FALSE") LocalDate.MAX else date(end) ?: return failure("Неверная дата: $end")
        val status = p["status"].orEmpty().ifEmpty { "FALSE" }
        val list = inspections
            .filter { !it.date.isBefore(from) && !it.date.isAfter(to) && (status == "FALSE" || it.statusId == status) }
            .map {
                mapOf("checkup_id" to it.id, "car_id" to it.carId, "status_id" to it.statusId, "car" to it.car,
                    "date" to it.date.format(dateFormat), "status" to statusNames.getValue(it.statusId))
            }
        return result(mapOf("can_create" to true, "checkups_list" to list))
    }

    private fun createChat(p: Map<String, String>): Reply {
        val title = p["title"].orEmpty().trim()
        if (title.isEmpty()) return failure("Укажите тему обращения")
        val chat = Chat("chat_${++seq}", p["park_id"].orEmpty(), p["user_id"].orEmpty(), title, emptyList())
        chatList.add(chat)
        return result(chat.id, "Чат создан")
    }

    private fun createAppFeedbackChat(p: Map<String, String>): Reply {
        val feedback = p["feedback"].orEmpty().trim()
        if (feedback.isEmpty()) return failure("Напишите отзыв")
        val chat = Chat("chat_${++seq}", "", "", "Отзыв о приложении", listOf(feedback))
        chatList.add(chat)
        return result(chat.id, "Чат создан")
    }

    private fun replenishInfo(): Reply {
        val accountsJson = accounts.mapValues { mapOf("name" to it.value.name, "balance" to money(it.value.balance)) }
        val data = mutableMapOf<String, Any>()
        for ((type, method) in methods) {
            val prefix = if (type == "card") "" else "${type}_"
            data[prefix + "cards_list"] = linkedMapOf(NEW_CARD to "Новая карта") + method.cards
            data[prefix + "accounts"] = accountsJson
            data[prefix + "last_payment_card"] = method.lastCard
            data[prefix + "messages"] = method.messages
            data[prefix + "allow_bindings"] = method.allowBindings
            data[prefix + "commission"] = method.commission
        }
        return result(data)
    }

    /**
     * A saved card pays at once; a new card, or any SBP payment, gets a payment form, and a new
     * card asked to be saved (where binding is allowed) is saved right away.
     */
    private fun replenish(p: Map<String, String>): Reply {
        val type = p["type"].orEmpty()
        fun fail(message: String) = reply(mapOf("success" to false, "message" to message, "type" to type))
        val method = methods[type] ?: return fail("Неизвестный способ пополнения")
        val accountId = p["account_id"].orEmpty()
        val account = accounts[accountId] ?: return fail("Счёт не найден")
        val cardId = p["card_id"].orEmpty()
        if (cardId != NEW_CARD && cardId !in method.cards) return fail("Карта не найдена")
        val amount = p["amount"]?.toDoubleOrNull()?.takeIf { it > 0 && it.isFinite() } ?: return fail("Некорректная сумма")
        val total = p["total_sum"]?.toDoubleOrNull()
        if (total == null || abs(total - amount * (1 + method.commission.toDouble() / 100)) > 0.01)
            return fail("Сумма к оплате не сходится с комиссией")
        if (type == "card" && cardId != NEW_CARD) {
            account.balance += amount
            method.lastCard = cardId
            return reply(mapOf("success" to true, "message" to "OK", "type" to type,
                "data" to mapOf("formUrl" to "", "message" to "Баланс пополнен на ${p["amount"]} ₽")))
        }
        var payCard = cardId
        if (cardId == NEW_CARD && p["save_card"] == "true" && method.allowBindings) {
            payCard = "${type}_saved_${++seq}"
            method.cards[payCard] = "Карта •••• ${4000 + seq}"
        }
        val paymentId = "pay_${++seq}"
        payments[paymentId] = Payment(type, accountId, payCard, amount)
        return reply(mapOf("success" to true, "message" to "Перейдите к оплате", "type" to type,
            "data" to mapOf("formUrl" to "${baseUrl}pay/form?payment=$paymentId", "message" to "")))
    }

    /** The payment page; its link (confirm=1) pays: the account is credited once. */
    private fun payForm(p: Map<String, String>): Reply {
        val id = p["payment"].orEmpty()
        val payment = payments[id] ?: return html(404, "Платёж не найден")
        if (p["confirm"] == "1" && !payment.paid) {
            payment.paid = true
            accounts.getValue(payment.accountId).balance += payment.amount
            if (payment.cardId != NEW_CARD) methods.getValue(payment.type).lastCard = payment.cardId
        }
        val sum = money(payment.amount)
        return if (payment.paid) html(200, "<p>Оплачено: $sum ₽</p>")
        else html(200, "<p>К оплате: $sum ₽</p><p><a href=\"form?payment=$id&confirm=1\">Оплатить</a></p>")
    }

    private fun html(status: Int, body: String) = Reply(status,
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Оплата</title></head><body>$body</body></html>"
            .toByteArray(), HTML)

    private fun deleteCard(p: Map<String, String>): Reply {
        val cardId = p["card_id"].orEmpty()
        val now = System.currentTimeMillis() / 1000
        val method = methods.values.firstOrNull { cardId in it.cards }
            ?: return reply(mapOf("success" to false, "message" to "Карта не найдена", "timestamp" to now))
        method.cards.remove(cardId)
        if (method.lastCard == cardId) method.lastCard = ""
        return reply(mapOf("success" to true, "message" to "Карта удалена", "timestamp" to now))
    }

    private fun stationStructure(p: Map<String, String>): Reply {
        if (p["station_id"] != STATION_ID) return failure("Станция не найдена", 404)
        return reply(columns.map { (id, column) ->
            mapOf("columnId" to id, "columnNumber" to column.first, "columnLocked" to false, "postpay" to (id == 12),
                "products" to column.second.map {
                    mapOf("productId" to it, "productName" to fuelNames.getValue(it), "productPrice" to fuelPrices.getValue(it))
                })
        })
    }

    private fun stationPrices(p: Map<String, String>): Reply {
        if (p["station_id"] != STATION_ID) return failure("Станция не найдена", 404)
        return reply(fuelPrices.map { mapOf("id" to it.key, "price" to money(it.value)) })
    }

    private fun pingColumn(p: Map<String, String>): Reply {
        pingList.add(listOf("station_id", "column_id", "fuel_id", "apikey", "service").map { p[it].orEmpty() })
        val column = p["column_id"]?.toIntOrNull()?.let { columns[it] }
        if (p["station_id"] != STATION_ID || column == null || p["fuel_id"] !in column.second)
            return failure("Колонка или топливо не найдены", 404)
        return reply("Колонка ${column.first} готова")
    }

    private fun photoControlPhotos(p: Map<String, String>): Reply {
        if (p["photo_control_id"] != PHOTO_CONTROL_ID) return failure("Фотоконтроль не найден")
        return result(photos.map { (id, title) -> mapOf("id" to id, "title" to title, "uploaded" to (id in uploadedPhotos)) })
    }

    /** "{id}.png" and "{id}.gif" are the banner's image, "{id}/views" counts a showing. */
    private fun banner(rest: String): Reply = when {
        rest.endsWith(".png") -> Reply(200, png(728, 90, rest.removeSuffix(".png").hashCode() and 0xFFFFFF), "image/png")
        rest.endsWith(".gif") -> Reply(200, gif(728, 90, rest.removeSuffix(".gif").hashCode() and 0xFFFFFF), "image/gif")
        rest.endsWith("/views") -> {
            val id = rest.removeSuffix("/views")
            views[id] = (views[id] ?: 0) + 1
            reply(mapOf("success" to true, "message" to ""))
        }
        else -> failure("Не найдено", 404)
    }

    /**
     * A one-colour GIF. Its LZW data sends a clear code before each pixel, so the codes stay 3 bits
     * wide and no table is needed.
     */
    private fun gif(width: Int, height: Int, rgb: Int): ByteArray {
        val codes = ByteArrayOutputStream()
        var bits = 0
        var count = 0
        fun code(value: Int) {
            bits = bits or (value shl count)
            count += 3
            while (count >= 8) { codes.write(bits and 0xFF); bits = bits shr 8; count -= 8 }
        }
        repeat(width * height) { code(4); code(0) }
        code(5)
        if (count > 0) codes.write(bits and 0xFF)
        val out = ByteArrayOutputStream()
        out.write("GIF89a".toByteArray())
        out.write(byteArrayOf(width.toByte(), (width shr 8).toByte(), height.toByte(), (height shr 8).toByte(), 0x80.toByte(), 0, 0))
        out.write(byteArrayOf((rgb shr 16).toByte(), (rgb shr 8).toByte(), rgb.toByte(), 0, 0, 0))
        out.write(byteArrayOf(0x2C, 0, 0, 0, 0, width.toByte(), (width shr 8).toByte(), height.toByte(), (height shr 8).toByte(), 0, 2))
        codes.toByteArray().toList().chunked(255).forEach { out.write(it.size); out.write(it.toByteArray()) }
        out.write(byteArrayOf(0, 0x3B))
        return out.toByteArray()
    }

    /** A one-colour RGB PNG. */
    private fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { out ->
            val row = ByteArray(1 + width * 3)
            for (x in 0 until width) {
                row[1 + x * 3] = (rgb shr 16).toByte()
                row[2 + x * 3] = (rgb shr 8).toByte()
                row[3 + x * 3] = rgb.toByte()
            }
            repeat(height) { out.write(row) }
        }
        val png = ByteArrayOutputStream()
        png.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val typed = type.toByteArray() + data
            png.write(ByteBuffer.allocate(4).putInt(data.size).array())
            png.write(typed)
            png.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", pixels.toByteArray())
        chunk("IEND", ByteArray(0))
        return png.toByteArray()
    }
}
