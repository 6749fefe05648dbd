/*
 * Runs the purchase flow at a station. onCreate reads the navigation arguments and builds the view
 * model from a user repository. onCreateView sets up a pager of stage pages with swiping turned
 * off and shows the first progress text. args and viewModel exist only after onCreate, and binding
 * only after onCreateView; a lateinit property read earlier throws. Stages move forward only
 * through nextStage.
 */
package ru.bratanor.nextsam.domain.ui.fuel_station_detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.db.getDatabase
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.databinding.FragmentFuelStationDetailBinding
import ru.bratanor.nextsam.domain.models.ColumnInfoDomain
import ru.bratanor.nextsam.domain.models.FuelInfoDomain
import ru.bratanor.nextsam.domain.models.FuelStationDetailArgs

/**
 * Hosts the purchase stages in a pager; the stage pages read and write the station data and the
 * choices kept here.
 */
class FuelStationDetailFragment : Fragment() {

    /**
     * Each of these is set once: args and viewModel in onCreate, binding in onCreateView.
     */
    lateinit var args: FuelStationDetailArgs
    lateinit var binding: FragmentFuelStationDetailBinding
    lateinit var viewModel: FuelStationDetailViewModel

    /**
     * Both start null. progressFirstStageStatus reads them, so set them before calling it.
     */
    var selectedFuel: FuelInfoDomain? = null
    var selectedColumn: ColumnInfoDomain? = null
    /**
     * This is a val, so refilling the columns must change this list in place and cannot assign a
     * new one.
     */
    val columns = mutableListOf<ColumnInfoDomain>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws IllegalArgumentException if the fragment was opened without
        // fuelStationDetailArgs or with a null value for it.
        args = FuelStationDetailFragmentArgs.fromBundle(requireArguments()).fuelStationDetailArgs

        val prefs =
            requireActivity().getSharedPreferences("preferences", Context.MODE_PRIVATE)
        val db = getDatabase(requireActivity().application)
        val userRepository =
            UserRepository.getRepository(ApiService.retrofitApi, ApiService.retrofitApiTest, db, prefs)
        // The factory gets args, so the view model is built with this station's settings.
        // ViewModelProvider returns the same instance for this fragment across configuration
        // changes.
        viewModel = ViewModelProvider(this, FuelStationDetailViewModelFactory(userRepository, args))
            .get(FuelStationDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFuelStationDetailBinding.inflate(inflater, container, false)
        binding.stagesViewPager.adapter = object : FragmentStateAdapter(this) {
            // With an item count of 1 there is only page 0, so nextStage has no page to move to.
            override fun getItemCount(): Int = 1
            override fun createFragment(position: Int): Fragment = FirstStageFragment.newInstance()
        }
        // The first stage turns swiping on once a column and a fuel are chosen.
        binding.stagesViewPager.isUserInputEnabled = false
        // This call must come after binding is assigned, because it writes to
        // binding.progressStatus.
        progressFirstStageStatus()
        return binding.root
    }

    fun nextStage() {
        val pager = binding.stagesViewPager
        // The pager moves only when a next page exists. For example, with 3 pages and page 2
        // shown, 2 + 1 < 3 fails and nothing happens. A missing adapter counts as 0 pages.
        if (pager.currentItem + 1 < (pager.adapter?.itemCount ?: 0)) {
            pager.currentItem = pager.currentItem + 1
        }
    }

    fun progressFirstStageStatus() {
        binding.progressStatus.text = getString(
            when {
                // The column is checked first. A fuel chosen without a column still shows the
                // nothing-chosen text, and the column-chosen text appears only while the fuel is
                // null.
                selectedColumn == null -> R.string.f_fuel_station_detail_progress_nothing_chosen
                selectedFuel == null -> R.string.f_fuel_station_detail_progress_column_chosen
                else -> R.string.f_fuel_station_detail_progress_column_and_fuel_chosen
            }
        )
    }
}
