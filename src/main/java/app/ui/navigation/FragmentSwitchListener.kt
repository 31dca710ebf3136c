/*
 * Switches bottom navigation tabs, each backed by a NavHostFragment found by tag. Selecting a new
 * tab pops back to the first tab's entry. For any tab but the first, it then attaches that tab's
 * host, makes it primary and detaches the first tab's host in one back-stack transaction. The
 * shared refs and LiveData carry the chosen tag, whether the first tab shows, and the current
 * NavController back to whoever created this listener.
 */
package app.ui.navigation

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref
import ua.com.wl.potocki.R

internal class FragmentSwitchListener(
        private val fragmentManager: FragmentManager,
        private val graphIdToTagMap: SparseArray<String>,
        private val selectedItemTag: Ref.ObjectRef<String>,
        private val firstFragmentTag: String,
        private val isOnFirstFragment: Ref.BooleanRef,
        private val selectedNavController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // When the state is saved, the selection is refused and nothing changes.
        if (fragmentManager.isStateSaved) {
            return false
        }
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        if (selectedItemTag.element != newlySelectedItemTag) {
            // Pop the back stack back to the first fragment's entry, inclusive.
            fragmentManager.popBackStack(firstFragmentTag,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // The tag must name a NavHostFragment already in the manager; a missing fragment or
            // another type makes this cast throw.
            val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
            if (firstFragmentTag != newlySelectedItemTag) {
                fragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.nav_default_enter_anim,
                            R.anim.nav_default_exit_anim,
                            R.anim.nav_default_pop_enter_anim,
                            R.anim.nav_default_pop_exit_anim)
                    attach(selectedFragment)
                    setPrimaryNavigationFragment(selectedFragment)
                    // The first fragment is detached for every tab other than the selected one.
                    for (i in 0 until graphIdToTagMap.size()) {
                        val tag = graphIdToTagMap.valueAt(i)
                        if (tag != newlySelectedItemTag) {
                            detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                        }
                    }
                    // Naming the entry after the first tab lets the pop above undo this whole
                    // transaction on the next switch, so returning to the first tab needs no
                    // transaction of its own.
                    addToBackStack(firstFragmentTag)
                    setReorderingAllowed(true)
                }.commit()
            }
            selectedItemTag.element = newlySelectedItemTag
            isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag
            selectedNavController.value = selectedFragment.navController
            return true
        }
        // Reselecting the current tab returns false and leaves all state as it was.
        return false

    }

}
