/*
 * Runs the home screen: a shop selector, balance, booking and menu cards, and three paged lists of
 * news, promotions and novelties, with taps routed to destinations of the home navigation graph.
 * onViewCreated sets click handlers and refresh triggers each time a view is created. Adapters,
 * blur, paging collection and fragment-scoped observers are set up only while viewsInitialized is
 * false. The view model supplies paging flows, shop state, the card and the pre-order, while
 * pull-to-refresh, shop changes and needsRefresh all refresh the three adapters.
 */
package ua.com.wl.presentation.screens.home

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderEffectPrecision
import eightbitlab.com.blurview.RenderScriptBlur
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.com.wl.analytics.Analytics
import ua.com.wl.base.mvvm.view.fragment.BaseHomeFragment
import ua.com.wl.common.addDivider
import ua.com.wl.common.data.prefs.shop.ShopSelector
import ua.com.wl.common.findNavControllerAt
import ua.com.wl.common.handleBackPress
import ua.com.wl.common.postIfAdded
import ua.com.wl.common.runIfResumed
import ua.com.wl.common.setDebouncedClickListener
import ua.com.wl.common.shopChanges
import ua.com.wl.common.toolbarContent
import ua.com.wl.core.di.annotations.Injectable
import ua.com.wl.core.extensions.paging.toMergedPagingUiState
import ua.com.wl.core.extensions.paging.toPagingUiState
import app.binding.summary.HomeFragmentBindingBase as FragmentHomeBinding
import ua.com.wl.potocki.BR
import ua.com.wl.potocki.R
import ua.com.wl.presentation.screens.home.checkShopWorkSchedule as warnShopWorkSchedule
import ua.com.wl.presentation.HomeBackHandler
import ua.com.wl.presentation.HomeListener
import ua.com.wl.presentation.HomeToolbarOwner
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.screens.promotions.PromotionsAdapter
import ua.com.wl.presentation.views.adapters.ReservationTimeAdapter

@Injectable
class HomeFragment :
    BaseHomeFragment<FragmentHomeBinding, HomeFragmentVM>(),
    HomeToolbarOwner, HomeBackHandler {


    @Inject
    lateinit var provider: MaterialDialog

    /**
     * Set in onAttach only when the host context implements HomeListener, otherwise it stays null.
     */
    private var homeListener: HomeListener? = null

    /**
     * Each tapped article opens the article destination with its id under the "news_item_id" key.
     */
    private val newsAdapter = NewsAdapter().apply {
        onItemClick = { article ->
            findNavControllerAt(R.id.homeFragment)?.navigate(
                R.id.article, Bundle().apply {
                    putInt(
                        "news_item_id",
                        article.id
                    )
                }
            )
        }
    }

    private val promotionsAdapter = PromotionsAdapter().apply {
        // Unlike news taps, promotion taps navigate only through runIfResumed.
        onItemClick = { promo ->
            runIfResumed {
                findNavControllerAt(R.id.homeFragment)?.navigate(
                    R.id.promotion, Bundle().apply {
                        putInt("promotion_id", promo.id)
                    }
                )
            }
        }
    }

    @Inject
    lateinit var noveltiesAdapter: OffersAdapter

    @Inject
    lateinit var reservationTimeAdapter: ReservationTimeAdapter

    @Inject
    lateinit var shopSelector: ShopSelector

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: Analytics

    internal var job: Job? = null

    internal var warnDialog: MaterialDialog? = null

    /**
     * Lazy because requireContext throws before the fragment is attached, so the first read must
     * come after onAttach.
     */
    internal val warnScheduleDataStore by lazy {
        WarnScheduleDataStore(requireContext().getSharedPreferences("warn_schedule", Context.MODE_PRIVATE))
    }

    /**
     * Both section lambdas do nothing while viewModel is null.
     */
    internal val cardsSection: suspend () -> Unit = { viewModel?.getCard() }

    internal val bannerSection: suspend () -> Unit = { viewModel?.getPreOrder() }

    /**
     * Both this getter and adapter() return the same injected novelties adapter.
     */
    internal val pagingAdapter get() = noveltiesAdapter

    internal fun adapter() = noveltiesAdapter


    override fun getLayoutId() = R.layout.fragment_home

    /**
     * Scoping the provider to this fragment gives back the same HomeFragmentVM when the view is
     * recreated.
     */
    override fun createViewModel(bundle: Bundle?, binding: FragmentHomeBinding) =
        ViewModelProvider(this, viewModelFactory).get(HomeFragmentVM::class.java)

    override fun onViewCreated(view: View, bundle: Bundle?) {

        super.onViewCreated(view, bundle)

        // Copies the activity's flag into needsRefresh, whose observer below refreshes all three
        // lists when it is true; the cast throws if the host is not MainActivity.
        viewModel?.needsRefresh?.value = (activity as MainActivity).needsHomeRefresh

        // Click listeners ignore a second tap within a second.
        binding?.shopLayout?.let { layout ->
            layout.setDebouncedClickListener(TimeUnit.SECONDS.toMillis(1), lifecycleScope) { _: View ->
                findNavControllerAt(R.id.homeFragment)
                    ?.navigate(R.id.action_global_select_shop, Bundle())
            }
        }

        // The balance tap uses a plain listener, so it is not debounced like the others.
        binding?.balanceLayout?.setOnClickListener { onBalanceClick(it) }

        binding?.bookingCard?.let { cardView ->
            cardView.setDebouncedClickListener(TimeUnit.SECONDS.toMillis(1), lifecycleScope) { _: View ->
                findNavControllerAt(R.id.homeFragment)
                    ?.navigate(R.id.book, Bundle())
            }
        }

        binding?.menuCard?.let { cardView ->
            cardView.setDebouncedClickListener(TimeUnit.SECONDS.toMillis(1), lifecycleScope) { _: View ->
                findNavControllerAt(R.id.homeFragment)
                    ?.navigate(R.id.menu, Bundle())
            }
        }

        binding?.newsAllText?.let { textView ->
            textView.setDebouncedClickListener(TimeUnit.SECONDS.toMillis(1), lifecycleScope) { _: View ->
                findNavControllerAt(R.id.homeFragment)
                    ?.navigate(R.id.news, Bundle())
            }
        }

        binding?.noveltiesAllText?.let { textView ->
            textView.setDebouncedClickListener(TimeUnit.SECONDS.toMillis(1), lifecycleScope) { _: View ->
                findNavControllerAt(R.id.homeFragment)
                    ?.navigate(R.id.novelties, Bundle())
            }
        }

        binding?.promotionsAllText?.let { textView ->
            textView.setDebouncedClickListener(TimeUnit.SECONDS.toMillis(1), lifecycleScope) { _: View ->
                findNavControllerAt(R.id.homeFragment)
                    ?.navigate(R.id.promotions, Bundle())
            }
        }

        binding?.selectShopButton?.let { button ->
            button.setDebouncedClickListener(TimeUnit.SECONDS.toMillis(1), lifecycleScope) { _: View ->
                findNavControllerAt(R.id.homeFragment)
                    ?.navigate(R.id.action_global_select_shop, Bundle())
            }
        }

        // Pull-to-refresh reloads the same three lists as a shop change and needsRefresh do, and
        // the card and the pre-order.
        binding?.swipeRefreshLayout?.let {
            it.setOnRefreshListener {
                newsAdapter.refresh()
                promotionsAdapter.refresh()
                noveltiesAdapter.refresh()
                // Both loads share one coroutine, so the pre-order loads only after the card load
                // returns.
                lifecycleScope.launch { loadCardsSection(); loadBannerSection() }
            }
        }

        // Assigned on every view creation, so the action always holds this fragment.
        noveltiesAdapter.onOfferClick = OpenOfferAction(this)

        // A closed shop opens the schedule screen, but the counter is still incremented.
        noveltiesAdapter.onPreOrderIncrement = { offer ->

            if (viewModel?.shopInfo?.value?.isClosed == true) {
                checkShopWorkSchedule()
            }

            viewModel?.incOfferPreOrderCounter(offer.id, offer.price)

            if (offer.preOrderCount == 0) {
                // Logged only when the tapped item's count reads 0, that is, on the first unit
                // added.
                analytics.logAddToCart(offer.id, offer.name.orEmpty())
            }
        }

        noveltiesAdapter.onPreOrderDecrement = { offer ->

            viewModel?.decOfferPreOrderCounter(offer.id, offer.price)

            if (offer.preOrderCount == 1) {
                // Logged only when the tapped item's count reads 1, so removing the last unit is
                // what counts as leaving the cart.
                analytics.logRemoveFromCart(offer.id, offer.name.orEmpty())
            }
        }

        // Each pre-order of the selected shop loaded may warn once a day about its work schedule.
        viewModel?.currentPreOrder?.observe(viewLifecycleOwner) {
            // Every emission starts a new coroutine, so several quick emissions can each run the
            // check.
            lifecycleScope.launch { warnShopWorkSchedule() }
        }

        // A shop change refreshes the lists but, unlike pull-to-refresh, does not reload the card
        // or pre-order.
        shopChanges()?.observe(viewLifecycleOwner) {
            newsAdapter.refresh()
            promotionsAdapter.refresh()
            noveltiesAdapter.refresh()
        }

        reservationTimeAdapter.onTimeSelected = { time ->
            lifecycleScope.launch {
                // The completion handler runs even if this call throws or is cancelled, so the
                // booking screen opens in every case.
                viewModel?.selectReservationTime(time)
            }.invokeOnCompletion {
                // postIfAdded keeps navigation from running once the fragment is detached.
                postIfAdded {
                    findNavControllerAt(R.id.homeFragment)?.navigate(R.id.book, Bundle())
                }
            }
        }

        // Observers in this block use the fragment rather than viewLifecycleOwner, so they last
        // for the fragment's whole life; running it again would add duplicate observers and
        // collectors.
        if (!viewsInitialized) {
            // Blurred card
            val blurView: BlurView? = binding?.blurView
            val rootView = binding?.root as ViewGroup
            // The root's background clears each blurred frame before the content behind the card
            // is drawn.
            val windowBackground = rootView.background
            val blurAlgorithm: BlurAlgorithm = when {
                // RenderEffect blur needs API 31 (S); older devices fall back to RenderScript.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> RenderEffectBlur(
                    blurView, RenderEffectPrecision.EXACT
                )

                else -> RenderScriptBlur(requireContext())
            }
            if (blurView != null) {
                // Auto update redraws the blur as content under the card changes, at a radius of
                // 3.
                blurView.setupWith(rootView)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurAlgorithm(blurAlgorithm)
                    .setBlurRadius(3f)
                    .setBlurAutoUpdate(true)
            }

            binding?.noveltiesRecyclerView?.let {
                it.addDivider(R.drawable.shape_divider_small, RecyclerView.HORIZONTAL)
            }

            // The shown-offer callback is set to a no-op.
            noveltiesAdapter.onOfferShown = { }

            binding?.newsRecyclerView?.adapter = newsAdapter
            binding?.promotionsRecyclerView?.adapter = promotionsAdapter
            binding?.noveltiesRecyclerView?.adapter = noveltiesAdapter

            // The view model's pages feed the three lists for as long as the fragment lives.
            lifecycleScope.launch { observeViewModelFlow() }
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            lifecycleScope.launch { viewModel?.newsPagingFlow?.collectLatest { newsAdapter.submitData(it) } }
            lifecycleScope.launch {
                viewModel?.promotionsPagingFlow?.collectLatest { promotionsAdapter.submitData(it) }
            }

            setStubVisibility()

            // Any emission of the merged state of all three adapters stops the pull-to-refresh
            // spinner.
            newsAdapter
                .toMergedPagingUiState(promotionsAdapter, noveltiesAdapter, lifecycleScope)
                .observe(this) {
                    binding?.swipeRefreshLayout?.isRefreshing = false
                }

            newsAdapter
                .toPagingUiState(lifecycleScope)
                .observe(this) {
                    // Each list hides itself when its adapter holds no items after a state change,
                    // for example 0 news items hides the news row.
                    binding?.newsRecyclerView?.isVisible = newsAdapter.itemCount > 0
                }

            noveltiesAdapter
                .toPagingUiState(lifecycleScope)
                .observe(this) {
                    binding?.noveltiesRecyclerView?.isVisible = noveltiesAdapter.itemCount > 0
                }

            promotionsAdapter
                .toPagingUiState(lifecycleScope)
                .observe(this) {
                    binding?.promotionsRecyclerView?.isVisible = promotionsAdapter.itemCount > 0
                }

            viewModel
                ?.needsRefresh
                ?.observe(this) { needsRefresh ->
                    if (needsRefresh == true) {
                        newsAdapter.refresh()
                        promotionsAdapter.refresh()
                        noveltiesAdapter.refresh()
                    }
                }
        }
    }

    private fun checkShopWorkSchedule() {
        // Navigation to the schedule screen happens in a coroutine on the fragment's lifecycle
        // scope.
        lifecycleScope.launch {
            findNavControllerAt(R.id.homeFragment)
                ?.navigate(R.id.shop_work_schedule, Bundle())
        }
    }

    private fun setStubVisibility() {
        // The button shows while no shop is selected, and stays hidden while the saved one loads.
        // It reads the same shop state LiveData as the binding, so the shop flow is collected once.
        viewModel?.shopStateLive?.observe(this) {
            // With isLoading false and preOrderEngineEnabled false the button shows; if either is
            // true, it hides.
            binding?.selectShopButton?.isVisible = !it.isLoading && !it.preOrderEngineEnabled
        }
    }

    /**
     * Always returns true, so the back press counts as handled after handleBackPress runs.
     */
    override fun onBackPressed() = true.apply { this@HomeFragment.handleBackPress() }

    override fun getToolbarContent() = toolbarContent { homeToolbarContent() }

    /**
     * The listener is read from the context after the base onAttach returns.
     */
    override fun onAttach(context: Context) = super
        .onAttach(context)

        .also {
            homeListener = context as? HomeListener
        }

    /**
     * The view model is bound to the layout under the BR.viewModel variable.
     */
    override fun getBindingVariable() = BR.viewModel

    companion object
}
