/*
 * Checks models and generated navigation classes under Robolectric. Chat directions and a layout
 * binding run inside a real MainActivity, and argument classes go through a Bundle, a Parcel and a
 * SavedStateHandle. Request bodies and responses go through the app's Moshi instance, and contact,
 * shift and fuel settings models are checked in their parcel and JSON forms. Two private helpers
 * round-trip data through a Parcel.
 */
package ru.bratanor.nextsam.domain.models

import android.os.Bundle
import android.os.Parcel
import androidx.navigation.fragment.NavHostFragment
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.remote.models.CurrentShift
import ru.bratanor.nextsam.data.remote.models.DeletePayoutRequisitesBody
import ru.bratanor.nextsam.data.remote.models.DeletePayoutRequisitesResponse
import ru.bratanor.nextsam.data.remote.models.Email
import ru.bratanor.nextsam.data.remote.models.FuelSettings
import ru.bratanor.nextsam.databinding.LayoutFuelProcessCompletedBinding
import ru.bratanor.nextsam.domain.ui.change_car.ChangeCarFragmentArgs
import ru.bratanor.nextsam.domain.ui.change_car.ChangeCarFragmentDirections
import ru.bratanor.nextsam.domain.ui.photocontrols_list.PhotocontrolsListFragmentArgs
import ru.bratanor.nextsam.idle
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    /**
     * Writes, rewinds to position 0 so reading starts at the first byte, reads, and recycles the
     * parcel even when a step throws.
     */
    private fun <T> parcelled(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Round-trips a Bundle through a Parcel, so fromBundle sees unparcelled copies, as after
     * process death, rather than the original objects.
     */
    private fun Bundle.parcelled(): Bundle = parcelled({ it.writeBundle(this) }, { it.readBundle(javaClass.classLoader)!! })

    // Jobs 32 and 27: the chat action navigates in the app's graph; the completed-fuel layout binds
    @Test
    fun changeCarDirectionsReachTheChatAndFuelSummaryBinds() {
        val chat = ChatArgs("park_1", "user_1", "chat_1", "Смена авто")
        val directions = ChangeCarFragmentDirections.toChatFragment(chat)
        assertEquals(R.id.toChatFragment, directions.actionId)
        // A full MainActivity, so navigation uses the app's real graph.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(directions)
        // Navigation commits its fragment work on the paused main looper, and idle runs that work
        // before the checks.
        idle()
        assertEquals(R.id.chatFragment, nav.currentDestination!!.id)
        assertEquals(chat, nav.currentBackStackEntry!!.arguments!!.getParcelable<ChatArgs>("chatArgs"))

        val done = LayoutFuelProcessCompletedBinding.inflate(activity.layoutInflater)
        // Compares the three labels' texts, in order, with the layout's fixed strings.
        assertEquals(listOf("Заправка завершена", "Колонка", "Сумма"), listOf(done.titleLabel, done.columnLabel, done.sumLabel).map { it.text.toString() })
    }

    // Job 33
    @Test
    fun screenArgsSurviveABundleAndRequireTheirArgument() {
        val car = ChangeCarFragmentArgs(ChangeCarArgs("park_1", "user_1"))
        assertEquals(car, ChangeCarFragmentArgs.fromBundle(car.toBundle().parcelled()))
        val list = PhotocontrolsListFragmentArgs(PhotocontrolsListArgs("park_2", "user_2"))
        assertEquals(list, PhotocontrolsListFragmentArgs.fromBundle(list.toBundle().parcelled()))
        assertEquals(car, ChangeCarFragmentArgs.fromSavedStateHandle(car.toSavedStateHandle()))
        assertEquals(list, PhotocontrolsListFragmentArgs.fromSavedStateHandle(list.toSavedStateHandle()))

        for ((key, read) in listOf<Pair<String, (Bundle) -> Any>>(
            "changeCarArgs" to { ChangeCarFragmentArgs.fromBundle(it) },
            "photocontrolsListArgs" to { PhotocontrolsListFragmentArgs.fromBundle(it) },
        )) {
            // An empty bundle takes the missing-key branch, and its message must name the key.
            val missing = assertThrows(IllegalArgumentException::class.java) { read(Bundle()) }
            assertTrue(missing.message!!.contains(key))
            // A key holding null takes the other branch and also throws.
            assertThrows(IllegalArgumentException::class.java) { read(Bundle().apply { putParcelable(key, null) }) }
        }
    }

    // Job 34
    @Test
    fun deletePayoutRequisiteBodyAndResponse() {
        val saved = Locale.getDefault()
        val body = try {
            // The locale changes only while the body is built, so lang comes out as kk; finally
            // restores it for later tests.
            Locale.setDefault(Locale("kk", "KZ"))
            DeletePayoutRequisitesBody("tok", "cab", "usr", "req", timestamp = 1700000000)
        } finally {
            Locale.setDefault(saved)
        }
        // toStringBody covers only the token, the fixed app fields and the timestamp; the ids and
        // lang are left out.
        assertEquals("auth_token=tok, app_id=nextsam, version=2.2.76, store=play_market, timestamp=1700000000", body.toStringBody())
        // Moshi reads an untyped JSON number as a Double, so 1700000000 is compared as 1.7E9.
        val json = ApiService.moshi.adapter(Map::class.java).fromJson(body.toString())!!
        assertEquals(mapOf("auth_token" to "tok", "cabinet_id" to "cab", "user_id" to "usr", "requisite_id" to "req",
            "app_id" to "nextsam", "version" to "2.2.76", "store" to "play_market", "lang" to "kk", "timestamp" to 1.7E9), json)

        val response = ApiService.moshi.adapter(DeletePayoutRequisitesResponse::class.java)
        // With no code in the JSON, code defaults to 200.
        assertEquals(200, response.fromJson("""{"success":true,"message":"Удалено","timestamp":5}""")!!.code)
        assertEquals(DeletePayoutRequisitesResponse(false, "Нет", 5, 404),
            response.fromJson("""{"success":false,"message":"Нет","timestamp":5,"code":404}"""))
    }

    // Jobs 35, 36, 37
    @Test
    fun contactShiftAndFuelSettingsModels() {
        val link = "<a href=\"mailto:park@mail.ru\" >park@mail.ru</a>"
        // Without a name, the link text is the address itself. With a name (next line), the link
        // text is the name and the anchor gains a color style.
        assertEquals(ParkContact(ParkContactType.EMAIL, "park@mail.ru", link, null, null), Email("park@mail.ru", null).toDomainModel())
        assertEquals("<a href=\"mailto:park@mail.ru\" style=\"color:#222222;\">Бухгалтерия</a>", Email("park@mail.ru", "Бухгалтерия").toDomainModel().name)

        val shift = CurrentShift("s1", "А123ВС", "2024-01-01 08:00", null, 1, "pc_9")
        // A Parcel round trip must give an equal shift, nullable fields included.
        assertEquals(shift, parcelled({ it.writeParcelable(shift, 0) }, { it.readParcelable<CurrentShift>(javaClass.classLoader) }))
        val shifts = ApiService.moshi.adapter(CurrentShift::class.java)
        // Missing fields take defaults: the int becomes 0 and the last string null.
        assertEquals(CurrentShift("s1", "A", "08:00", "02:00", 0, null),
            shifts.fromJson("""{"shift_id":"s1","car":"A","start":"08:00","duration":"02:00"}"""))

        val fuel = ApiService.moshi.adapter(FuelSettings::class.java)
        // Only available is given; the other fields keep their defaults.
        assertEquals(FuelSettings(false), fuel.fromJson("""{"available":false}"""))
        assertEquals(FuelSettings(true, "123", "Спешка", "100500.500"),
            fuel.fromJson("""{"available":true,"apikey":"123","service":"Спешка","balance":"100500.500"}"""))
        // available has no default, so JSON without it fails rather than reading as false.
        assertThrows(JsonDataException::class.java) { fuel.fromJson("""{"apikey":"123"}""") }
    }
}
