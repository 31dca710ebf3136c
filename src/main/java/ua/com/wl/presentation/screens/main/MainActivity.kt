/*
 * Hosts the tabs: onCreate sets up the binding and MainActivityVM, wires the profile subtitle and
 * cart badge, then setUpTabs finds or creates one NavHostFragment per bottom-navigation item and
 * keeps only the selected one attached. selectedItemTag, isOnFirstFragment and
 * selectedNavController are shared with FragmentSwitchListener, and onBack reads them to decide
 * what back does. Each resumed fragment that owns toolbar content replaces the toolbar's logo and
 * menu.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import android.util.SparseArray
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.summary.ActivityMainBinding
import app.shared.core.ui.screens.shops.ShopEvents
import app.ui.navigation.FragmentSwitchListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ua.com.wl.potocki.App
import ua.com.wl.potocki.R
import ua.com.wl.presentation.HomeBackHandler
import ua.com.wl.presentation.HomeListener
import ua.com.wl.presentation.HomeToolbarOwner
import ua.com.wl.presentation.NavigationHelper

/**
 * The app's only activity: a toolbar and the home, card and other tabs, each tab a NavHostFragment
 * with its own graph, switched by the bottom navigation.
 */
class MainActivity : AppCompatActivity(), HomeListener, NavigationHelper {

    /** When true as the home screen's view is created, the home lists reload. */
    var needsHomeRefresh: Boolean? = null

    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainActivityVM

    /** The NavController of the tab shown. */
    val selectedNavController = MutableLiveData<NavController>()

    /**
     * Ref holders let FragmentSwitchListener and this activity share the same tag and flag
     * objects.
     */
    private val selectedItemTag = Ref.ObjectRef<String>()
    private val isOnFirstFragment = Ref.BooleanRef()

    /** Emits the id of each newly selected shop. */
    val shopChanges: LiveData<Int?> by lazy {
        (application as App).shopsInteractor.observeSelectedShop()
            .map { it?.id }.distinctUntilChanged().drop(1).asLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        viewModel = ViewModelProvider(this, (application as App).provide(ViewModelProvider.Factory::class.java)
                as ViewModelProvider.Factory)[MainActivityVM::class.java]
        viewModel.eventDispatcher.register(ShopEvents.ShopNotSelected::class, FlowCollector {
            Toast.makeText(this, R.string.shop_not_selected, Toast.LENGTH_LONG).show()
        })
        lifecycle.addObserver(viewModel)
        viewModel.profile.observe(this) { binding.toolbar.subtitle = it?.name }
        viewModel.cartStatus.observe(this) { cart ->
            binding.bottomNavigation.getOrCreateBadge(R.id.nav_item_home).apply {
                // A null cart or a zero count hides the badge; e.g. a count of 3 shows the badge
                // with 3.
                isVisible = (cart?.count ?: 0) > 0
                number = cart?.count ?: 0
            }
        }
        // fetchProfile runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch { viewModel.fetchProfile() }
        setUpTabs()
        // Registered recursively (true), so fragments inside the NavHostFragments are reported
        // too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is HomeToolbarOwner) showToolbarContent(f)
            }
        }, true)
        // Enabled from the start and bound to this activity, so back is always routed to onBack
        // while the activity lives.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
    }

    private fun setUpTabs() {
        val graphs = listOf(
            R.id.nav_item_home to R.xml.nav_home,
            R.id.nav_item_card to R.xml.nav_card,
            R.id.nav_item_other to R.xml.nav_other
        )
        val tags = SparseArray<String>()
        val fragmentManager = supportFragmentManager
        graphs.forEachIndexed { index, (itemId, graph) ->
            val tag = "bottomNavigation#$index"
            tags.put(itemId, tag)
            val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
                ?: NavHostFragment.create(graph).also {
                    // commitNow adds the host synchronously, so the attach or detach below applies
                    // to a fragment already added.
                    fragmentManager.beginTransaction().add(R.id.nav_host_container, it, tag).commitNow()
                }
            val selected = binding.bottomNavigation.selectedItemId == itemId
            fragmentManager.beginTransaction().apply {
                // Only the selected tab's host stays attached and becomes the primary navigation
                // fragment, so it receives back navigation.
                if (selected) {
                    attach(host)
                    setPrimaryNavigationFragment(host)
                } else {
                    detach(host)
                }
            }.commitNow()
            if (selected) {
                selectedItemTag.element = tag
                // Index 0 is the home tab, the first entry of graphs.
                isOnFirstFragment.element = index == 0
                selectedNavController.value = host.navController
            }
        }
        // Tab switches from here on go through FragmentSwitchListener, given the tag map, the home
        // tag and the shared holders.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(
            FragmentSwitchListener(fragmentManager, tags, selectedItemTag, tags[R.id.nav_item_home],
                isOnFirstFragment, selectedNavController)
        )
    }

    private fun showToolbarContent(owner: HomeToolbarOwner) {
        val content = owner.getToolbarContent()
        // The menu is cleared first so earlier owners' menus do not stack; a null logo leaves the
        // previous logo in place.
        binding.toolbar.menu.clear()
        content.logo?.let { binding.toolbar.setLogo(it) }
        content.menu?.let { binding.toolbar.inflateMenu(it) }
    }

    /** Back first leaves a nested screen, then returns to the home tab, then leaves home. */
    private fun onBack() {
        val navController = selectedNavController.value
        when {
            navController != null && navController.previousBackStackEntry != null -> navController.popBackStack()
            !isOnFirstFragment.element -> selectItem(R.id.nav_item_home, false)
            else -> {
                // The home fragment is the primary fragment of the home NavHostFragment's child
                // manager; if it is not a HomeBackHandler or returns false, the activity finishes.
                val home = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
                if ((home as? HomeBackHandler)?.onBackPressed() != true) finish()
            }
        }
    }

    /**
     * reselect is not read; setting selectedItemId runs the item-selected listener, which switches
     * the tab.
     */
    override fun selectItem(itemId: Int, reselect: Boolean) {
        binding.bottomNavigation.selectedItemId = itemId
    }
}
