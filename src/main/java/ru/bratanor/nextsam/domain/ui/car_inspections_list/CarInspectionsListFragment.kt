/*
 * Shows the car inspections of the park and user given in the navigation arguments, with
 * pull-to-refresh, a filter dialog, chat creation, and navigation to create, edit or view an
 * inspection. A view model built through a factory holds the inspection list, the loading flag,
 * the chat titles and the filter fields. The fragment observes these LiveData values and updates
 * its views. Both response observers handle code 401 the same way: they clear auth with killAuth,
 * start MainActivity and finish the current activity. Other failures show an OK dialog and reset
 * the matching value in the view model.
 */
package ru.bratanor.nextsam.domain.ui.car_inspections_list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.metrica.YandexMetrica
import java.util.Calendar
import ru.bratanor.nextsam.MainActivity
import ru.bratanor.nextsam.R
import ru.bratanor.nextsam.data.db.getDatabase
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.databinding.FragmentCarInspectionsListBinding
import ru.bratanor.nextsam.domain.adapters.CarInspectionsListAdapter
import ru.bratanor.nextsam.domain.models.CarInspectionArgs
import ru.bratanor.nextsam.domain.models.CarInspectionDetailArgs
import ru.bratanor.nextsam.domain.models.CarInspectionsListArgs
import ru.bratanor.nextsam.domain.models.ChatArgs
import ru.bratanor.nextsam.utils.createChatDialog
import ru.bratanor.nextsam.utils.createFilterDialog
import ru.bratanor.nextsam.utils.getDayMonthYearCalendar
import ru.bratanor.nextsam.utils.killAuth
import ru.bratanor.nextsam.utils.showOkDialog

class CarInspectionsListFragment : Fragment() {
    /**
     * Read on first use from the fragment's arguments bundle. requireArguments throws if no
     * arguments were set, so this must not be touched before the fragment has them.
     */
    private val args: CarInspectionsListArgs by lazy {
        CarInspectionsListFragmentArgs.fromBundle(requireArguments()).carInspectionsListArgs
    }
    private lateinit var binding: FragmentCarInspectionsListBinding
    /**
     * Built on first access, which happens in onCreateView, because requireActivity needs an
     * attached fragment. ViewModelProvider scoped to this fragment returns the existing view model
     * when the view is recreated, so the factory, repository and args only matter when the view
     * model is first created.
     */
    private val viewModel: CarInspectionsListViewModel by lazy {
        val preferences =
            requireActivity().getSharedPreferences("preferences", AppCompatActivity.MODE_PRIVATE)
        val retrofitApi = ApiService.retrofitApi
        val retrofitApiTest = ApiService.retrofitApiTest
        val db = getDatabase(requireActivity().application)
        val repository = UserRepository.getRepository(retrofitApi,retrofitApiTest,db, preferences)
        ViewModelProvider(this,
            CarInspectionsListViewModelFactory(repository, args))
            .get(CarInspectionsListViewModel::class.java)
    }
    /**
     * Assigned in setupUI. The list observer calls submitList on it, so reading it before setupUI
     * runs would throw for an uninitialised lateinit.
     */
    private lateinit var adapter: CarInspectionsListAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentCarInspectionsListBinding.inflate(inflater, container, false)
        YandexMetrica.reportEvent(getString(R.string.metrica_screen_car_inspections_list))
        // setupUI runs first so the adapter and click listeners exist before any observer callback
        // uses them.
        setupUI()
        observeCarInspectionsListChange()
        observeLoadingChange()
        observeCreateChatChange()
        observeParkChatTitlesChange()
        return binding.root
    }

    private fun observeLoadingChange() {
        viewModel.isLoading.observe(viewLifecycleOwner){ isLoading ->
            if (isLoading != null) {
                // Null values are skipped, so the refresh spinner keeps its current state.
                binding.swipeRefreshLayout.isRefreshing = isLoading
            }
        }
    }

    private fun observeCarInspectionsListChange() {
        viewModel.carInspectionsList.observe(viewLifecycleOwner) { responseData ->
            if (responseData != null) {
                // A 401 response ends the session: stored auth is cleared and the app restarts
                // from MainActivity instead of showing the list.
                if (responseData.code == 401){
                    val preferences =
                        requireActivity().getSharedPreferences("preferences", AppCompatActivity.MODE_PRIVATE)
                    Toast.makeText(requireContext(), getString(R.string.kill_auth_toast), Toast.LENGTH_SHORT).show()
                    YandexMetrica.reportEvent(getString(R.string.kill_auth_toast))
                    killAuth(preferences)
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                }else{
                    viewModel.stopLoading()
                    if (responseData.success && (responseData.data != null)){
                        binding.newInspectionButton.visibility = if (responseData.data.can_create == true) View.VISIBLE else View.GONE
                        // This visibility follows the unfiltered checkups_list, before the status
                        // filter below is applied.
                        binding.noItemsText.visibility =  if (responseData.data.checkups_list.isNullOrEmpty()) View.VISIBLE else View.GONE
                        // The current list is cleared before the new one is submitted below.
                        adapter.submitList(null)

                        // "FALSE" means no status filter, so the whole list is shown. Otherwise
                        // only matching items are kept: with filterStatus "1", only items whose
                        // status_id is "1" appear.
                        if (viewModel.filterStatus == "FALSE"){
                            adapter.submitList(responseData.data.checkups_list)
                        }else{
                            adapter.submitList(responseData.data.checkups_list?.filter { it.status_id == viewModel.filterStatus })
                        }

                    }else{
                        showOkDialog(requireContext(), message = responseData.message,
                            okClickListener = {},
                            onCancelDialog = {})
                        // Runs after the dialog is created, so the failed response is cleared
                        // while the dialog stays on screen.
                        viewModel.resetCarInspectionsList()
                    }
                }
            }
        }
    }

    private fun observeCreateChatChange() {
        viewModel.createChat.observe(viewLifecycleOwner) { responseData ->
            if (responseData != null) {
                if (responseData.code == 401){
                    val preferences =
                        requireActivity().getSharedPreferences("preferences", AppCompatActivity.MODE_PRIVATE)
                    Toast.makeText(requireContext(), getString(R.string.kill_auth_toast), Toast.LENGTH_SHORT).show()
                    YandexMetrica.reportEvent(getString(R.string.kill_auth_toast))
                    killAuth(preferences)
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                }else{
                    viewModel.stopLoading()
                    if (responseData.success && (responseData.data != null)){
                        // Cleared before navigating, so the stored success response is not acted
                        // on again.
                        viewModel.resetCreateChat()
                        // The chat screen receives the response data together with the title saved
                        // when the chat dialog was confirmed.
                        findNavController().navigate(CarInspectionsListFragmentDirections.toChatFragment(
                            ChatArgs(args.parkId, args.userId, responseData.data, viewModel.newChatTitle)))
                    }else{
                        showOkDialog(requireContext(), message = responseData.message,
                            okClickListener = {},
                            onCancelDialog = {})
                        viewModel.resetCreateChat()
                    }
                }
            }
        }
    }

    private fun setupUI() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getCarInspectionsList()
        }
        binding.navigateBackMenu.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.createChatMenu.setOnClickListener {
            // The menu does nothing until chat titles have loaded with non-null data. The
            // double-bang below relies on this check.
            if (viewModel.parkChatTitles.value?.data != null){
                createChatDialog(requireContext(), layoutInflater, viewModel.parkChatTitles.value!!.data!!) {
                    viewModel.createChat(args.parkId, args.userId, it)
                    viewModel.newChatTitle = it
                }
            }
        }
        binding.newInspectionButton.setOnClickListener {
            // A new inspection passes true and two nulls. The edit path below passes false with
            // the checkup and car ids instead.
            findNavController().navigate(CarInspectionsListFragmentDirections.toCarInspectionFragment(
                CarInspectionArgs(args.parkId, args.userId, true, null, null)))
        }

        binding.carInspectionsListRecycler.setHasFixedSize(true)
        binding.carInspectionsListRecycler.layoutManager = LinearLayoutManager(getContext())
        // Item clicks are routed by status_id. "0" and "2" open the inspection editor with
        // checkup_id and car_id, and "1" opens the detail screen with the whole item. Any other
        // status does nothing.
        adapter = CarInspectionsListAdapter(){ carInspectionsListItem ->
            when (carInspectionsListItem.status_id){
                "0", "2", -> {
                    // Открыть окно редактирования
                    findNavController().navigate(CarInspectionsListFragmentDirections.toCarInspectionFragment(
                        CarInspectionArgs(args.parkId, args.userId, false, carInspectionsListItem.checkup_id,
                            carInspectionsListItem.car_id)))
                }
                "1" -> {
                    findNavController().navigate(CarInspectionsListFragmentDirections.toCarInspectionDetailFragment(
                        CarInspectionDetailArgs(args.parkId, args.userId, carInspectionsListItem)))
                }
            }
        }
        binding.carInspectionsListRecycler.adapter = adapter

        binding.filterMenu.setOnClickListener {
            // The dialog starts from the filter values stored in the view model, so choices
            // survive reopening it and view recreation.
            createFilterDialog(requireContext(), layoutInflater, viewModel.filterSelectedChip, viewModel.filterDateStart, viewModel.filterDateEnd,
                carInspectionStatus = viewModel.filterStatus,
                applyFilter = { dateStart, dateEnd, selectedChip, _, _, _, checkupStatus ->
                    viewModel.filterSelectedChip = selectedChip
                    viewModel.filterDateStart = dateStart ?: "FALSE"
                    viewModel.filterDateEnd = dateEnd ?: "FALSE"
                    viewModel.filterStatus = checkupStatus ?: "FALSE"
                    viewModel.getCarInspectionsList()
                },
                resetFilter = {
                    viewModel.filterSelectedChip = null
                    val weekAgo = Calendar.getInstance()
                    weekAgo.add(Calendar.DAY_OF_MONTH,-7)
                    viewModel.filterDateEnd = getDayMonthYearCalendar(Calendar.getInstance())
                    viewModel.filterDateStart = getDayMonthYearCalendar(weekAgo)
                    viewModel.filterStatus = "FALSE"
                    viewModel.getCarInspectionsList()
                })
        }
    }

    private fun observeParkChatTitlesChange() {
        // Fires whenever the chat titles response changes and decides whether the chat menu is
        // offered.
        viewModel.parkChatTitles.observe(viewLifecycleOwner) {
            if (it != null) {
                // INVISIBLE, not GONE, keeps the menu's space in the toolbar layout. The menu
                // shows only when success is exactly true, and a null success hides it.
                binding.createChatMenu.visibility = if (viewModel.parkChatTitles.value?.success == true) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
