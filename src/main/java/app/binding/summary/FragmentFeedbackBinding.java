/*
 * Keeps three text inputs and three MutableLiveData strings of the view model in step, both ways.
 * Each rebind pushes every LiveData value into its input and watches that LiveData as local field
 * i. A TextWatcher on each input writes typed text back. input(i) is the shared index-to-LiveData
 * map used by both directions, so the watcher index, the registration index and the flag bit must
 * stay aligned.
 */
package app.binding.summary;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM;

/**
 * Binding of fragment_feedback: the subject, message and contact inputs follow the view model's
 * LiveData both ways (local fields 0 to 2); the send button is only located.
 */
public class FragmentFeedbackBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the send button is found by id. Slots 1 to 3 come from the inputs' binding tags,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.send_button, 4);
    }

    public final AppCompatEditText subjectEditText;
    public final AppCompatEditText messageEditText;
    public final AppCompatEditText contactEditText;
    public final AppCompatButton sendButton;
    public FeedbackFragmentVM viewModel;

    // Bits 0 to 2: subject, message, contact changed; bit 3: viewModel set.
    private long dirtyFlags = -1L;

    public FragmentFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each watched LiveData.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        subjectEditText = (AppCompatEditText) bindings[1];
        messageEditText = (AppCompatEditText) bindings[2];
        contactEditText = (AppCompatEditText) bindings[3];
        sendButton = (AppCompatButton) bindings[4];
        AppCompatEditText[] inputs = {subjectEditText, messageEditText, contactEditText};
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setTag(null);
            // Index i ties this watcher to the same LiveData that executeBindings registers as
            // field i.
            inputs[i].addTextChangedListener(inverse(i));
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private MutableLiveData<String> input(int field) {
        FeedbackFragmentVM vm = viewModel;
        if (vm == null) return null;
        // Any field other than 0 or 1 falls through to contact. Without a view model this returns
        // null, which the watcher treats as nothing to write.
        return field == 0 ? vm.getSubject() : field == 1 ? vm.getMessage() : vm.getContact();
    }

    /** Writes what the user types back into the view model. */
    private TextWatcher inverse(final int field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MutableLiveData<String> live = input(field);
                // Equal text is not written back. When a rebind sets text from the LiveData, the
                // watcher fires too, finds the same value and stops, so the two directions do not
                // loop.
                if (live != null && !TextUtils.equals(live.getValue(), s)) live.setValue(s.toString());
            }
        };
    }

    private static void setText(TextView view, String text) {
        CharSequence old = view.getText();
        // Skipping equal text avoids resetting the view and a needless watcher round. A null value
        // on an empty view counts as equal; for example, an old value of "" with text null returns
        // early.
        if (TextUtils.equals(old, text) || (text == null && old.length() == 0)) return;
        view.setText(text);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            viewModel = (FeedbackFragmentVM) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change in field 2 (contact) sets 1L << 2, which is 0x4. Returning true makes the
            // library schedule a rebind.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        AppCompatEditText[] inputs = {subjectEditText, messageEditText, contactEditText};
        for (int i = 0; i < inputs.length; i++) {
            MutableLiveData<String> live = input(i);
            updateLiveDataRegistration(i, live);
            setText(inputs[i], live != null ? live.getValue() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone still rebinds all three inputs, because executeBindings ignores which
            // bits were set.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
