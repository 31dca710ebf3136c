/*
 * Maps three stub layouts to their binding classes and back: the layout id selects an index, the
 * view's tag must equal the expected tag at that index, and the index picks the binding to build.
 * Lookups by tag walk the same order, so TAGS, indexOf, the switch and the ids array must stay in
 * the same order.
 */
package ua.com.wl.dlp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.client.core.data.bindings.LayoutStubEmptyPageBinding;
import app.client.core.data.bindings.LayoutStubErrorListBinding;
import app.core.binding.LoginWithoutRegistrationStubBinding;
import ua.com.wl.potocki.R;

/** Maps the three included stub layouts (login without registration, error list, empty page). */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String[] TAGS = {"layout/layout_stub_login_without_registration_0",
            "layout/layout_stub_error_list_0", "layout/layout_stub_empty_page_0"};

    private static int indexOf(int layoutId) {
        if (layoutId == R.layout.layout_stub_login_without_registration) return 0;
        if (layoutId == R.layout.layout_stub_error_list) return 1;
        if (layoutId == R.layout.layout_stub_empty_page) return 2;
        return -1;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout outside the three yields null rather than an exception.
        int index = indexOf(layoutId);
        if (index < 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A mismatched tag fails here; substring strips the "layout/" prefix and the "_0" suffix,
        // so "layout/layout_stub_error_list_0" is reported as "layout_stub_error_list".
        if (!TAGS[index].equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS[index].substring(7, TAGS[index].length() - 2)
                    + " is invalid. Received: " + tag);
        }
        switch (index) {
            case 0: return new LoginWithoutRegistrationStubBinding(component, view);
            case 1: return new LayoutStubErrorListBinding(component, view);
            default: return new LayoutStubEmptyPageBinding(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts made of several root views are not mapped; this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        int[] ids = {R.layout.layout_stub_login_without_registration, R.layout.layout_stub_error_list,
                R.layout.layout_stub_empty_page};
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) return ids[i];
        }
        // An unknown tag gives 0, which is not a layout id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
