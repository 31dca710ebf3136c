/*
 * Binds the card screen layout to a CardFragmentVM, driving the barcode image view and code text,
 * the refresh indicator, a blocked-codes message and which containers are visible, plus an
 * included login stub binding. Setting the view model, or a change in any observed LiveData, sets
 * a bit in dirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits
 * under the object's lock, re-registers the LiveData observers, reads the current values and
 * updates only the views whose bits are set. The included stub shares this binding's lifecycle
 * owner, is invalidated along with it and is executed at the end of every pass.
 */
package app.binding.summary;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import app.core.binding.LoginWithoutRegistrationStubBinding;
import app.client.core.data.model.remote.dto.consumer.card.CardDetails;
import app.client.core.domain.model.status.info.ConsumerBlockedInfo;
import app.core.common.presentation.state.CardStatus;
import app.ui.binding.adapters.BarcodeBitmapListener;
import app.ui.binding.adapters.BindingAdapters;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;
import ua.com.wl.presentation.screens.card.CardFragmentVM;

public class CardFragmentBinding extends CardFragmentBindingBase {


    /**
     * Describes the one included layout: slot 0 (the root) contains the login stub layout, whose
     * binding is stored in slot 8 of the 12-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, so
     * mapBindings can find the views for slots 9 to 11 by id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The count of 12 must match the slot count passed to mapBindings, or the slot indexes
        // used in the constructor would run past the array.
        final ViewDataBinding.IncludedLayouts sI = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = sI;
        sI.setIncludes(0, new String[] {"layout_stub_login_without_registration"}, new int[] {8}, new int[] {R.layout.layout_stub_login_without_registration});
        final SparseIntArray sV = new SparseIntArray();
        sViewsWithIds = sV;
        sV.put(R.id.code_layout, 9);
        sV.put(R.id.tips_layout, 10);
        sV.put(R.id.account_support_image_view, 11);
    }

    public final FrameLayout mboundView0;
    public final CoordinatorLayout mboundView1;
    public final LinearLayoutCompat mboundView6;
    public final NestedScrollView mboundView3;
    // bits 0-4: observed fields, bit 5: view model, bit 6: full rebind
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns a 12-slot array of views and included
     * bindings, which the private constructor casts slot by slot.
     */
    public CardFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes,
                sViewsWithIds));
    }

    /**
     * The 6 passed to super is the number of local field ids (0 to 5) that onFieldChange handles,
     * and the casts must match the view types in the layout at each slot.
     */
    private CardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6,
                (AppCompatImageView) bindings[11],
                (MaterialTextView) bindings[7],
                (AppCompatImageView) bindings[4],
                (MaterialCardView) bindings[9],
                (MaterialTextView) bindings[5],
                (LoginWithoutRegistrationStubBinding) bindings[8],
                (SwipeRefreshLayout) bindings[2],
                (LinearLayoutCompat) bindings[10]);
        // Clearing the tags that mapBindings used to locate bound views keeps those markers out of
        // the finished views.
        this.consumerBlockedTextView.setTag(null);
        this.barcodeImageView.setTag(null);
        this.barcodeTextView.setTag(null);
        // Registers the stub as a child binding, so its state is tied to this one.
        setContainedBinding(this.loginWithoutRegistrationStub);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (NestedScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view, which is how it can later be looked up from that
        // view.
        root.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit, which replaces the -1 initial value before any pass runs,
        // and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bits are read under the same lock that writers use, so a flag set from another thread is
        // not missed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included stub counts too, since executeBindings also runs its pending work.
        if (loginWithoutRegistrationStub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask tested by executeBindings, so the next pass re-reads every
            // value and rewrites every bound view.
            dirtyFlags = 0x40L;
        }
        // The stub must be invalidated as well, because this binding never sets its views directly
        // and only calls executeBindingsOn for it.
        this.loginWithoutRegistrationStub.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only the viewModel variable belongs to this layout, so any other id returns false and
        // leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            final CardFragmentVM viewModel = (CardFragmentVM) variable;
            // Watches the view model itself as local field 5 before the field is replaced, so its
            // change notifications later land in onChangeViewModel.
            updateRegistration(5, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            // Notifies listeners on this binding that its viewModel property changed, after the
            // new value and dirty bit are in place.
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the stub's LiveData observers follow the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        loginWithoutRegistrationStub.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of the updateLiveDataRegistration and
        // updateRegistration calls, and each handler sets the dirty bit with the same number (id 2
        // sets 0x4); a true return makes the base class request a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelCardStatusLive((LiveData<CardStatus>) object, fieldId);
        case 1 :
            return onChangeViewModelCardDetailsLive((LiveData<CardDetails>) object, fieldId);
        case 2 :
            return onChangeViewModelShowLoginStubLive((MutableLiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeLoginWithoutRegistrationStub((LoginWithoutRegistrationStubBinding) object, fieldId);
        case 4 :
            return onChangeViewModelConsumerBlockedInfoLive((LiveData<ConsumerBlockedInfo>) object, fieldId);
        case 5 :
            return onChangeViewModel((CardFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardStatusLive(LiveData<CardStatus> ViewModelCardStatusLive, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so only that id marks the card status as
        // dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardDetailsLive(LiveData<CardDetails> ViewModelCardDetailsLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoginStubLive(MutableLiveData<Boolean> ViewModelShowLoginStubLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginWithoutRegistrationStub(LoginWithoutRegistrationStubBinding LoginWithoutRegistrationStub, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsumerBlockedInfoLive(LiveData<ConsumerBlockedInfo> ViewModelConsumerBlockedInfoLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CardFragmentVM ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them in one locked step means a change that arrives
            // during this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null view model every LiveData below is null and its observer is removed, so the
        // refresh indicator turns off, the code text is cleared and the login stub is hidden.
        CardFragmentVM viewModel = this.viewModel;
        boolean viewModelCardStatusIsRefreshing = false;
        Configurator.BarcodeFormat viewModelBarcodeFormat = null;
        String viewModelCardDetailsCode = null;
        int viewModelCardDetailsIsBlockedViewVISIBLEViewGONE = 0;
        int viewModelCardDetailsIsBlockedViewGONEViewVISIBLE = 0;
        int viewModelShowLoginStubViewVISIBLEViewGONE = 0;
        String viewModelBlockedCodesText = null;
        int viewModelShowLoginStubViewGONEViewVISIBLE = 0;

        // 0x77 is the union of the four group masks below; 0x61, 0x62, 0x64 and 0x70 each pair one
        // LiveData bit with the view-model bit 0x20 and the full-rebind bit 0x40.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.cardStatusLive
                LiveData<CardStatus> viewModelCardStatusLive = null;
                if (viewModel != null) {
                    // Reading the LiveData field again on each pass lets a replaced view model
                    // bring its own LiveData instances.
                    viewModelCardStatusLive = (LiveData) viewModel.cardStatusLive;
                }
                // Re-registering on every pass moves the observer from the old LiveData to the
                // current one, or drops it when the field is null.
                updateLiveDataRegistration(0, viewModelCardStatusLive);

                CardStatus viewModelCardStatusValue = null;
                if (viewModelCardStatusLive != null) {
                    viewModelCardStatusValue = viewModelCardStatusLive.getValue();
                }
                if (viewModelCardStatusValue != null) {
                    viewModelCardStatusIsRefreshing = viewModelCardStatusValue.isRefreshing;
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                Configurator viewModelConfigurator = null;
                LiveData<CardDetails> viewModelCardDetailsLive = null;
                if (viewModel != null) {
                    viewModelConfigurator = viewModel.configurator;
                    viewModelCardDetailsLive = viewModel.cardDetailsLive;
                }
                updateLiveDataRegistration(1, viewModelCardDetailsLive);

                if (viewModelConfigurator != null) {
                    // Falls back to the QR constant's name when the key is absent; a stored value
                    // that matches no BarcodeFormat constant makes valueOf throw
                    // IllegalArgumentException.
                    viewModelBarcodeFormat = Configurator.BarcodeFormat.valueOf(viewModelConfigurator.getString("DLP_BARCODE_FORMAT",
                            Configurator.BarcodeFormat.QR.name()));
                }

                CardDetails viewModelCardDetailsValue = null;
                if (viewModelCardDetailsLive != null) {
                    viewModelCardDetailsValue = viewModelCardDetailsLive.getValue();
                }

                boolean viewModelCardDetailsIsBlocked = false;
                if (viewModelCardDetailsValue != null) {
                    Boolean isBlocked = viewModelCardDetailsValue.isBlocked;
                    // A null isBlocked is treated as not blocked, so such a card shows the normal
                    // barcode area.
                    if (isBlocked == null) {
                        viewModelCardDetailsIsBlocked = false;
                    } else {
                        viewModelCardDetailsIsBlocked = isBlocked;
                    }
                    viewModelCardDetailsCode = viewModelCardDetailsValue.code;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= viewModelCardDetailsIsBlocked ? 0x400L : 0x200L;
                }
                boolean viewModelCardDetailsIsNotBlocked = !viewModelCardDetailsIsBlocked;
                // The two visibility values are always opposite, so only one of the barcode area
                // and the blocked area is shown.
                viewModelCardDetailsIsBlockedViewVISIBLEViewGONE = viewModelCardDetailsIsBlocked ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= viewModelCardDetailsIsNotBlocked ? 0x4000L : 0x2000L;
                }
                viewModelCardDetailsIsBlockedViewGONEViewVISIBLE = viewModelCardDetailsIsNotBlocked ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> viewModelShowLoginStubLive = null;
                if (viewModel != null) {
                    viewModelShowLoginStubLive = viewModel.showLoginStubLive;
                }
                updateLiveDataRegistration(2, viewModelShowLoginStubLive);

                // safeUnbox turns a null or unset value into false, leaving the login stub hidden
                // until the view model posts true.
                boolean viewModelShowLoginStub = safeUnbox(viewModelShowLoginStubLive != null ? viewModelShowLoginStubLive.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= viewModelShowLoginStub ? 0x100L : 0x80L;
                }
                boolean viewModelHideLoginStub = !viewModelShowLoginStub;
                // The stub and the main coordinator content get opposite visibilities, so only one
                // of them is shown.
                viewModelShowLoginStubViewVISIBLEViewGONE = viewModelShowLoginStub ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x64L) != 0) {
                    dirtyFlags |= viewModelHideLoginStub ? 0x1000L : 0x800L;
                }
                viewModelShowLoginStubViewGONEViewVISIBLE = viewModelHideLoginStub ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<ConsumerBlockedInfo> viewModelConsumerBlockedInfoLive = null;
                if (viewModel != null) {
                    viewModelConsumerBlockedInfoLive = viewModel.consumerBlockedInfoLive;
                }
                updateLiveDataRegistration(4, viewModelConsumerBlockedInfoLive);

                ConsumerBlockedInfo viewModelConsumerBlockedInfoValue = null;
                if (viewModelConsumerBlockedInfoLive != null) {
                    viewModelConsumerBlockedInfoValue = viewModelConsumerBlockedInfoLive.getValue();
                }
                if (viewModelConsumerBlockedInfoValue != null) {
                    // Stays null when the info or its value is missing, which later gives the
                    // message a null codes argument.
                    viewModelBlockedCodesText = viewModelConsumerBlockedInfoValue.getBlockedCodes();
                }
            }
        }
        // This block sits outside the 0x77 guard, but 0x70 falls within that mask, so the codes
        // text it uses was already read above.
        if ((dirtyFlags & 0x70L) != 0) {
            final TextView view = this.consumerBlockedTextView;

            // split the comma separated codes; several codes go one per line
            String trimmedCodes;
            List<String> codesList;
            // Only the whole string is trimmed, not each code: " A, B " becomes "A, B" and splits
            // into "A" and " B" with no limit on the number of parts.
            if (viewModelBlockedCodesText != null && (trimmedCodes = StringsKt.trim((CharSequence) viewModelBlockedCodesText).toString()) != null) {
                codesList = StringsKt.split(trimmedCodes, new String[] {","}, false, 0);
            } else {
                codesList = null;
            }
            Integer codesCount;
            if (codesList == null) {
                codesCount = null;
            } else {
                codesCount = codesList.size();
            }
            String codesText;
            // A count of exactly 1 takes the single code as it is; a null count (no codes text)
            // and counts of 2 or more go through this branch.
            if (codesCount == null || codesCount.intValue() != 1) {
                IntRange countRange = new IntRange(1, Integer.MAX_VALUE);
                // For "A,B,C" the count is 3, which is within 1 to Integer.MAX_VALUE, so the
                // builder yields "A\nB\nC"; a null count leaves codesText null.
                if (codesCount != null && countRange.contains(codesCount.intValue())) {
                    StringBuilder builder = new StringBuilder();
                    if (codesList != null) {
                        Iterator<String> iterator = codesList.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            String code = iterator.next();
                            int nextIndex = index + 1;
                            // The index only turns negative after passing Integer.MAX_VALUE, and
                            // throwIndexOverflow throws in that case, so the throw null after it
                            // is never reached.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            builder.append(code);
                            // A line break goes after every code except the last, so the joined
                            // text has no trailing newline.
                            if (index != codesList.size() - 1) {
                                builder.append("\n");
                            }
                            index = nextIndex;
                        }
                    }
                    codesText = builder.toString();
                } else {
                    codesText = null;
                }
            } else {
                // The list cannot be null here because a non-null count of 1 only comes from a
                // non-null list.
                codesText = codesList.get(0);
            }
            // The codes text is passed as a format argument to the string resource, and the
            // underline span below measures its length from the end of the formatted result.
            SpannableString string = new SpannableString(view.getContext()
                    .getString(R.string.card_text_consumer_blocked, codesText));
            // The span always ends at the text's end, so only the trailing codes are underlined.
            string.setSpan(new UnderlineSpan(), string.length() - (codesText == null ? 0 : codesText.length()),
                    string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(string);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            final AppCompatImageView view = this.barcodeImageView;
            // Both colors are resolved again on every pass in which card details or the view model
            // change, before the listener is created.
            final int bitColor = getColorFromResource(view, R.color.colorBarcodeBit);
            final int emptyBitColor = getColorFromResource(this.barcodeImageView, R.color.colorBarcodeEmptyBit);
            // draw the barcode once the view has been laid out
            if (view.getViewTreeObserver().isAlive()) {
                // A new global layout listener is added on every pass in which card details or the
                // view model change, and it receives the format and code read in that pass; a dead
                // observer skips the barcode drawing.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new BarcodeBitmapListener(view, bitColor, emptyBitColor,
                        viewModelBarcodeFormat, viewModelCardDetailsCode));
            }

            TextViewBindingAdapter.setText(this.barcodeTextView, viewModelCardDetailsCode);
            // The scroll container shows for cards that are not blocked and the blocked layout for
            // blocked ones, using the values computed in the 0x62 group.
            this.mboundView3.setVisibility(viewModelCardDetailsIsBlockedViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelCardDetailsIsBlockedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The stub is reached through its own binding's root, since this binding owns the
            // stub's binding object and not its views.
            this.loginWithoutRegistrationStub.getRoot().setVisibility(viewModelShowLoginStubViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelShowLoginStubViewGONEViewVISIBLE);
        }
        // Set only when card status, the view model or a full rebind is dirty, so other updates
        // leave the refresh indicator as it is.
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setRefreshing(this.refreshLayout, viewModelCardStatusIsRefreshing);
        }
        // Runs the stub's own pending bindings after this binding's views, in the same pass.
        executeBindingsOn(this.loginWithoutRegistrationStub);
    }
}
