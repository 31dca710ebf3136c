/*
 * Holds the three views of the main activity layout, which are found by id rather than through
 * binding expressions. With no variables and no observed fields, every binding hook is empty, and
 * the binding never reports pending work.
 */
package app.binding.summary;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ua.com.wl.potocki.R;

/** Binding of activity_main: the toolbar, the tabs' container and the bottom navigation; no variables. */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, and
     * it is not kept.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.nav_host_container, 2);
        VIEWS_WITH_IDS.put(R.id.bottom_navigation, 3);
    }

    public final MaterialToolbar toolbar;
    public final FrameLayout navHostContainer;
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        toolbar = (MaterialToolbar) bindings[1];
        navHostContainer = (FrameLayout) bindings[2];
        bottomNavigation = (BottomNavigationView) bindings[3];
        // Tagging the root lets the binding be looked up again from that view.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
