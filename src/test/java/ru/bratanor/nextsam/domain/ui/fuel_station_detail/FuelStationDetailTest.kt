/*
 * Robolectric tests for the fuel station screen, opened at fuelStationDetailFragment with args for
 * StubServer.STATION_ID. The first stage page, tagged "f0", holds a column list, a fuel list and a
 * next button. Picking a column and then a fuel moves the progress text through three messages,
 * unlocks swiping in stagesViewPager and sends a column ping that the stub records. Price reloads
 * and ping replies are read through a UserRepository built from ApiService's Retrofit APIs, the
 * app database and the "preferences" file.
 */
package ru.bratanor.nextsam.domain.ui.fuel_station_detail

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.db.getDatabase
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.remote.models_fuels.FuelPriceFuelUp
import ru.bratanor.nextsam.data.remote.models_fuels.findFuelById
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.domain.models.FuelStationDetailArgs
import ru.bratanor.nextsam.idle
import ru.bratanor.nextsam.openScreen
import ru.bratanor.nextsam.stub
import ru.bratanor.nextsam.stubs.StubServer
import ru.bratanor.nextsam.waitUntil
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FuelStationDetailTest {

    private val args = FuelStationDetailArgs("park_1", "user_1", StubServer.STATION_ID, "ул. Ленина, 1", "key", "benzuber")

    private lateinit var activity: MainActivity
    private lateinit var screen: FuelStationDetailFragment
    private lateinit var stage: View

    /**
     * With any token other than the stub's, the method returns right after opening, since the
     * session test expects no stage to load.
     */
    private fun open(token: String = stub.token) {
        val (a, s) = openScreen(R.id.fuelStationDetailFragment, FuelStationDetailFragmentArgs(args).toBundle(), token)
        activity = a
        screen = s as FuelStationDetailFragment
        if (token != stub.token) return
        waitUntil("the first stage") { screen.childFragmentManager.findFragmentByTag("f0")?.view != null }
        stage = screen.childFragmentManager.findFragmentByTag("f0")!!.requireView()
        // The stage is ready only when prices have arrived and the column list shows both of the
        // stub's columns.
        waitUntil("the columns") { screen.viewModel.stationFuelPrices.value != null && recycler(R.id.columnRecycler).childCount == 2 }
    }

    private fun recycler(id: Int) = stage.findViewById<RecyclerView>(id)

    /**
     * Waits until the row has a view holder, clicks it, and lets the click's work run.
     */
    private fun clickRow(id: Int, position: Int) {
        waitUntil("row $position") { recycler(id).findViewHolderForAdapterPosition(position) != null }
        recycler(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun progress() = screen.binding.progressStatus.text.toString()

    private fun visibility(id: Int) = stage.findViewById<View>(id).visibility

    /**
     * A repository is fetched on each call, so the test can trigger a price reload and read the
     * ping reply outside the fragment.
     */
    private fun repository() = UserRepository.getRepository(ApiService.retrofitApi, ApiService.retrofitApiTest,
        getDatabase(activity.application), activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))

    // 25: a column shows its fuels; a fuel pings the column and enables the next stage.
    @Test
    fun pickColumnAndFuel() {
        open()
        assertEquals(args.address, stage.findViewById<TextView>(R.id.address).text.toString())
        assertEquals(activity.getString(R.string.f_fuel_station_detail_progress_nothing_chosen), progress())
        assertEquals(View.GONE, visibility(R.id.fuelRecycler))

        clickRow(R.id.columnRecycler, 1)
        assertEquals(View.VISIBLE, visibility(R.id.fuelLabel))
        assertEquals(View.VISIBLE, visibility(R.id.fuelRecycler))
        assertEquals(activity.getString(R.string.f_fuel_station_detail_progress_column_chosen), progress())
        assertEquals(View.GONE, visibility(R.id.nextButton))
        // Swiping to the next stage stays locked until a fuel is picked.
        assertFalse(screen.binding.stagesViewPager.isUserInputEnabled)

        // The ping count before the click lets drop() isolate the one ping this fuel choice sends.
        val pings = stub.pings.size
        clickRow(R.id.fuelRecycler, 1)
        assertEquals("dt", screen.selectedFuel!!.id)
        assertEquals(View.VISIBLE, visibility(R.id.nextButton))
        assertTrue(screen.binding.stagesViewPager.isUserInputEnabled)
        assertEquals(activity.getString(R.string.f_fuel_station_detail_progress_column_and_fuel_chosen), progress())
        waitUntil("the column ping") { repository().getPingColumnResponse().value != null }
        assertEquals("Колонка 2 готова", repository().getPingColumnResponse().value!!.response)
        // The single new ping carries, in order, the station id, the column value "12", the fuel
        // id, the api key and the service.
        assertEquals(listOf(args.stationId, "12", "dt", args.apiKey, args.service), stub.pings.drop(pings).single())

        stage.findViewById<View>(R.id.nextButton).performClick()
        // The next button leaves the pager on page 0.
        assertEquals(0, screen.binding.stagesViewPager.currentItem)
    }

    // 26: new prices rebuild the columns with them and clear both choices.
    @Test
    fun priceUpdateRebuildsAndClearsChoices() {
        open()
        clickRow(R.id.columnRecycler, 0)
        clickRow(R.id.fuelRecycler, 1)
        // Gives a price between 50.00 and 59.99 with two decimals; for example, if nanoTime % 1000
        // is 437, then 437 / 100.0 = 4.37 and the price is 54.37.
        val price = 50 + (System.nanoTime() % 1000) / 100.0
        stub.setFuelPrice("a95", price)

        // Reloads prices through the repository from outside the screen, and idle() lets the
        // fragment react to the new prices.
        runBlocking { repository().getStationFuelPrices(args.stationId, args.apiKey, args.service) }
        idle()
        assertNull(screen.selectedColumn)
        assertNull(screen.selectedFuel)
        assertEquals(View.GONE, visibility(R.id.fuelRecycler))
        assertEquals(View.GONE, visibility(R.id.nextButton))
        assertFalse(screen.binding.stagesViewPager.isUserInputEnabled)
        assertEquals(activity.getString(R.string.f_fuel_station_detail_progress_nothing_chosen), progress())

        clickRow(R.id.columnRecycler, 0)
        val row = recycler(R.id.fuelRecycler).findViewHolderForAdapterPosition(1)!!.itemView
        // Locale.US fixes the decimal point, so 54.37 must show as "54.37 ₽".
        assertEquals(String.format(Locale.US, "%.2f ₽", price), row.findViewById<TextView>(R.id.fuelPrice).text.toString())
        // A fuel the prices lack gets no price.
        assertNull(findFuelById(listOf(FuelPriceFuelUp("a92", "50.00")), "dt"))
    }

    // 15 on this screen: prices answered 401 → toast, session cleared, MainActivity restarted.
    @Test
    fun expiredSessionRestartsApp() {
        open(token = "expired")
        waitUntil("the restart") { activity.isFinishing }
        assertEquals(activity.getString(R.string.kill_auth_toast), ShadowToast.getTextOfLatestToast())
        // The auth_token key must be gone after the 401.
        assertFalse(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).contains("auth_token"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
