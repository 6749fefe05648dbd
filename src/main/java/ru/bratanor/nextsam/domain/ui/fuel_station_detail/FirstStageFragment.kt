/*
 * Runs the first step of a station detail flow. The user picks a pump column, then a fuel offered
 * by that column, and only when both are chosen is the Next button shown and swiping in the
 * parent's pager enabled. The column list and both selections are stored on the parent
 * FuelStationDetailFragment, reached by casting parentFragment, so this fragment can only be
 * hosted as that fragment's child. Two LiveData streams from the parent's view model feed the
 * data: a structure response rebuilds the columns, and a price response rewrites fuel prices in
 * place. Both go through updateUIWithNewData, which clears every selection.
 */
package ru.bratanor.nextsam.domain.ui.fuel_station_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.metrica.YandexMetrica
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.remote.models_fuels.ColumnInfoBenzuber
import ru.bratanor.nextsam.data.remote.models_fuels.FuelPriceFuelUp
import ru.bratanor.nextsam.data.remote.models_fuels.NetworkResponse
import ru.bratanor.nextsam.data.remote.models_fuels.findFuelById
import ru.bratanor.nextsam.databinding.FragmentFuelStationDetailFirstStageBinding
import ru.bratanor.nextsam.domain.adapters.ColumnFuelClickListener
import ru.bratanor.nextsam.domain.adapters.ColumnsListAdapter
import ru.bratanor.nextsam.domain.adapters.FuelsListAdapter
import ru.bratanor.nextsam.domain.adapters.StationColumnItemListener
import ru.bratanor.nextsam.domain.models.ColumnInfoDomain
import ru.bratanor.nextsam.domain.models.FuelInfoDomain
import ru.bratanor.nextsam.utils.killAuth

class FirstStageFragment : Fragment() {

    private lateinit var binding: FragmentFuelStationDetailFirstStageBinding
    /**
     * Both adapters are created in the setup methods before the observers are registered, because
     * every observer callback reaches them through updateUIWithNewData.
     */
    private lateinit var columnsAdapter: ColumnsListAdapter
    private lateinit var fuelsAdapter: FuelsListAdapter

    companion object {
        @JvmStatic
        fun newInstance() = FirstStageFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentFuelStationDetailFirstStageBinding.inflate(inflater, container, false)
        binding.address.text =
            (parentFragment as FuelStationDetailFragment).args.address

        binding.nextButton.setOnClickListener {
            (parentFragment as FuelStationDetailFragment).nextStage()
        }

        // The recyclers are set up first so their adapters exist before any observer can deliver
        // data.
        setupFuelsRecycler()

        setupColumnsRecycler()

        // The first state of the button comes from selections already held on the parent, so a
        // recreated view shows the button correctly.
        setNextButtonVisibility()

        observeStationStructureChange()

        observeStationFuelPriceChange()

        return binding.root
    }

    private fun setupFuelsRecycler() {
        binding.fuelRecycler.setHasFixedSize(true)
        // Fuels are laid out four per row.
        binding.fuelRecycler.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // On a fuel tap, the previous highlight is repainted to the normal background and colors,
        // and the tapped item is painted as selected, directly on the view holders. A holder that
        // is not currently laid out comes back null, and the safe calls skip it.
        fuelsAdapter = FuelsListAdapter(ColumnFuelClickListener { fuel, position ->
            val selectedItemHolder =
                fuelsAdapter.selectedItemPosition?.let {
                    binding.fuelRecycler.findViewHolderForAdapterPosition(it) as? FuelsListAdapter.FuelViewHolder
                }
            val newSelectedItemHolder = binding.fuelRecycler.findViewHolderForAdapterPosition(position) as? FuelsListAdapter.FuelViewHolder

            selectedItemHolder?.binding?.root?.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.f_fuels_list_item_row_bg)

            selectedItemHolder?.binding?.fuelPrice?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.f_fuels_list_item_title))

            selectedItemHolder?.binding?.fuelTitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.f_fuels_list_item_title))

            newSelectedItemHolder?.binding?.root?.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.f_fuels_list_item_row_selected_bg)

            newSelectedItemHolder?.binding?.fuelPrice?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.f_fuels_list_item_title_selected))

            newSelectedItemHolder?.binding?.fuelTitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.f_fuels_list_item_title_selected))

            // The position is stored after repainting, so the next tap can find this holder and
            // un-highlight it.
            fuelsAdapter.selectedItemPosition = position

            (parentFragment as FuelStationDetailFragment).selectedFuel = fuel
            val column = (parentFragment as FuelStationDetailFragment).selectedColumn
            val vm = (parentFragment as FuelStationDetailFragment).viewModel
            // The column is only pinged when one is chosen. It sends the station id, the column
            // id, the fuel id and the parent's API key and service.
            if (column != null) {
                vm.pingColumn(
                    (parentFragment as FuelStationDetailFragment).args.stationId,
                    column.columnId,
                    fuel.id,
                    (parentFragment as FuelStationDetailFragment).args.apiKey,
                    (parentFragment as FuelStationDetailFragment).args.service
                )
            }
            // This runs after selectedFuel is assigned, so a fuel tap with a column already chosen
            // makes Next visible.
            setNextButtonVisibility()
            (parentFragment as FuelStationDetailFragment).progressFirstStageStatus()
        })
        binding.fuelRecycler.adapter = fuelsAdapter
        // The grid does not take part in nested scrolling.
        binding.fuelRecycler.isNestedScrollingEnabled = false
    }

    private fun setupColumnsRecycler() {
        binding.columnRecycler.setHasFixedSize(true)
        // Columns are laid out five per row.
        binding.columnRecycler.layoutManager = GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
        columnsAdapter = ColumnsListAdapter(StationColumnItemListener { column, position ->

            // Restore previously selected column UI state
            val selectedColumnHolder =
                columnsAdapter.selectedPosition?.let {
                    binding.columnRecycler.findViewHolderForAdapterPosition(it) as? ColumnsListAdapter.ColumnViewHolder
                }
            // This uses the same repaint pattern as the fuel grid. The previously selected column
            // is reset, and the tapped one is highlighted.
            val newColumnHolder = binding.columnRecycler.findViewHolderForAdapterPosition(position) as? ColumnsListAdapter.ColumnViewHolder

            selectedColumnHolder?.binding?.root?.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.f_fuels_list_item_row_bg)

            selectedColumnHolder?.binding?.columnNumber?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.f_columns_list_item_title))

            newColumnHolder?.binding?.root?.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.f_fuels_list_item_row_selected_bg)

            newColumnHolder?.binding?.columnNumber?.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.f_columns_list_item_title_selected))

            // Show fuel views
            showFuelRelatedViews()
            // Clear fuels adapter
            fuelsAdapter.selectedItemPosition = null
            // The fuel list is emptied before the new column's fuels are submitted, and the fuel
            // selection is reset, so no highlight from the old column carries over.
            fuelsAdapter.submitList(null)
            // Update fuel list
            fuelsAdapter.submitList(column.fuels)

            // Save new column selected
            columnsAdapter.selectedPosition = position
            // Layout and redraw are requested because the fuel label and grid may have just turned
            // visible.
            binding.fuelLabel.requestLayout()
            binding.fuelLabel.invalidate()
            binding.fuelRecycler.requestLayout()
            binding.fuelRecycler.invalidate()

            (parentFragment as FuelStationDetailFragment).selectedFuel = null
            (parentFragment as FuelStationDetailFragment).selectedColumn = column
            setNextButtonVisibility()
            (parentFragment as FuelStationDetailFragment).progressFirstStageStatus()
        })

        binding.columnRecycler.adapter = columnsAdapter
        binding.columnRecycler.isNestedScrollingEnabled = false
    }

    private fun setNextButtonVisibility() {
        val col = (parentFragment as FuelStationDetailFragment).selectedColumn
        val fuel = (parentFragment as FuelStationDetailFragment).selectedFuel
        // Both selections are required. A column with no fuel gives GONE and turns off swiping in
        // the pager, and both chosen gives VISIBLE and turns swiping on.
        binding.nextButton.visibility = if (fuel != null && col != null) View.VISIBLE else View.GONE
        (parentFragment as FuelStationDetailFragment).binding.stagesViewPager.isUserInputEnabled =
            fuel != null && col != null
    }

    private fun showFuelRelatedViews() {
        binding.fuelLabel.visibility = View.VISIBLE
        binding.fuelRecycler.visibility = View.VISIBLE
    }

    /**
     * This is used after a data refresh, when no column is selected and so there are no fuels to
     * show.
     */
    private fun hideFuelRelatedViews() {
        binding.fuelLabel.visibility = View.GONE
        binding.fuelRecycler.visibility = View.GONE
    }

    private fun observeStationStructureChange() {
        (parentFragment as FuelStationDetailFragment).viewModel.stationStructure.observe(
            viewLifecycleOwner
        ) { response: NetworkResponse<List<ColumnInfoBenzuber>>? ->
            if (response != null) {
                val columns = response.response
                // Only code 200 with a non-null body is applied. Any other response is ignored,
                // and the previous columns stay as they are.
                if (columns != null && response.code == 200) {
                    (parentFragment as FuelStationDetailFragment).columns.clear()
                    for (column in columns) {
                        (parentFragment as FuelStationDetailFragment).columns.add(
                            ColumnInfoDomain(
                                column.columnId.toString(),
                                column.columnNumber.toString(),
                                column.columnLocked,
                                column.postpay,
                                column.products.map {
                                    FuelInfoDomain(
                                        it.productId,
                                        it.productName,
                                        it.productPrice.toString()
                                    )
                                }
                            )
                        )
                    }
                    // The parent's own list is passed in, so a later price update can change the
                    // same objects.
                    updateUIWithNewData((parentFragment as FuelStationDetailFragment).columns)
                }
            }
        }
    }

    /**
     * Resets the screen to a state with nothing selected. Both selections on the parent and both
     * adapter positions are cleared, and both lists are emptied, then the columns are resubmitted.
     * The fuel grid stays empty and hidden until a column is tapped.
     */
    private fun updateUIWithNewData(data: List<ColumnInfoDomain>) {
        (parentFragment as FuelStationDetailFragment).selectedFuel = null
        (parentFragment as FuelStationDetailFragment).selectedColumn = null
        columnsAdapter.selectedPosition = null
        fuelsAdapter.selectedItemPosition = null
        fuelsAdapter.submitList(null)
        // The columns are emptied before the new data is submitted, and the column selection was
        // cleared just above, so no old highlight remains.
        columnsAdapter.submitList(null)
        columnsAdapter.submitList(data)
        binding.columnRecycler.requestLayout()
        binding.columnRecycler.invalidate()

        hideFuelRelatedViews()
        setNextButtonVisibility()
        (parentFragment as FuelStationDetailFragment).progressFirstStageStatus()
    }

    private fun observeStationFuelPriceChange() {
        (parentFragment as FuelStationDetailFragment).viewModel.stationFuelPrices.observe(
            viewLifecycleOwner
        ) { priceResponse: NetworkResponse<List<FuelPriceFuelUp>>? ->
            // If response is not null, check status

            if (priceResponse != null) {
                // Unauthorized: reset auth and restart from the main screen
                if (priceResponse.code == 401) {
                    // A 401 logs the user out. A toast is shown, the event is reported to metrics,
                    // the stored auth is cleared from the "preferences" file, MainActivity is
                    // started, and the current activity is finished.
                    val prefs = requireActivity().getSharedPreferences(
                        "preferences", Context.MODE_PRIVATE
                    )
                    Toast.makeText(requireContext(),
                        getString(R.string.kill_auth_toast), Toast.LENGTH_SHORT).show()
                    YandexMetrica.reportEvent(getString(R.string.kill_auth_toast))
                    killAuth(prefs)
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                } else {
                    // Other codes are handled like the structure response: only 200 with a
                    // non-null body is applied.
                    val prices = priceResponse.response
                    // Check if status code is ok
                    if (prices != null && priceResponse.code == 200) {
                        // Each fuel in every column is matched by id against the price list. A
                        // fuel missing from the response gets a null price.
                        for (col in (parentFragment as FuelStationDetailFragment).columns) {
                            for (fuel in col.fuels) {
                                val newFuel = findFuelById(prices, fuel.id)
                                fuel.price = newFuel?.price
                            }
                        }
                        // The whole screen is rebuilt after a price update, so any current column
                        // and fuel selection is cleared as well.
                        updateUIWithNewData((parentFragment as FuelStationDetailFragment).columns)
                    }
                }
            }
        }
    }

}
