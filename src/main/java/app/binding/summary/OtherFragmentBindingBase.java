/*
 * Abstract base that holds the views of the "other" screen plus its view model. A subclass finds
 * the views and hands them to the constructor, which only stores them. This class neither reads
 * the view model nor touches the views after storing them, so what they show and how they react is
 * set outside this base.
 */
package app.binding.summary;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.other.OtherFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

/**
 * Views of fragment_other and its view-model variable. The cards with ids consumer_layout and
 * notifications_layout are consumerCard and notificationsItem here: the subclass's consumerLayout
 * and notificationsLayout are other views.
 */
public abstract class OtherFragmentBindingBase extends ViewDataBinding {

    public final LinearLayoutCompat aboutDeveloper;
    public final AppCompatImageView appCompatImageView2;
    public final MaterialCardView balanceLayout;
    public final LinearLayoutCompat reservationsBlockLayout;
    /**
     * cityButton is an AppCompatImageView, not a Button, and the same holds for logInButton.
     */
    public final AppCompatImageView cityButton;
    /**
     * authorizedLayout, authorizedHeaderLayout and authorizedFooterLayout are three separate views
     * of different types: LinearLayoutCompat, ConstraintLayout and LinearLayoutCompat.
     */
    public final LinearLayoutCompat authorizedLayout;
    public final MaterialCardView consumerCard;
    public final LinearLayoutCompat establishmentsLayout;
    public final LinearLayoutCompat faqLayout;
    public final LinearLayoutCompat feedbackLayout;
    public final FrameLayout frameLayout2;
    public final MaterialCardView inviteCardView;
    public final AppCompatImageView inviteImageView;
    public final AppCompatImageView logInButton;
    public final LinearLayoutCompat demoUserLayout;
    /**
     * fullNameText, phoneText and balanceTitleText are MaterialTextViews whose text this class
     * never sets.
     */
    public final MaterialTextView fullNameText;
    public final LinearLayoutCompat newsFeedLayout;
    public final LinearLayoutCompat notificationsItem;
    public final MaterialTextView phoneText;
    public final LinearLayoutCompat privacyPolicy;
    public final ConstraintLayout authorizedHeaderLayout;
    public final MaterialTextView balanceTitleText;
    public final MaterialTextView rankTitleTextView;
    /**
     * balanceProgressWheel has the same custom ProgressWheel type that HomeFragmentBindingBase
     * names progressWheel.
     */
    public final ProgressWheel balanceProgressWheel;
    public final NestedScrollView scrollView;
    public final LinearLayoutCompat settingsLayout;
    public final LinearLayoutCompat authorizedFooterLayout;

    /**
     * Null until a subclass stores it. Unlike the viewModel fields of the other bases here, it
     * carries an m prefix, so subclasses must write to this exact name.
     */
    protected OtherFragmentVM mViewModel;

    /**
     * Parameters are positional with repeated types: three MaterialCardView (balanceLayout,
     * consumerCard, inviteCardView), four AppCompatImageView and many LinearLayoutCompat. A
     * swapped argument still compiles and stores the wrong view in a field.
     */
    protected OtherFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayoutCompat aboutDeveloper, AppCompatImageView appCompatImageView2,
            MaterialCardView balanceLayout, LinearLayoutCompat reservationsBlockLayout,
            AppCompatImageView cityButton, LinearLayoutCompat authorizedLayout, MaterialCardView consumerCard,
            LinearLayoutCompat establishmentsLayout, LinearLayoutCompat faqLayout,
            LinearLayoutCompat feedbackLayout, FrameLayout frameLayout2, MaterialCardView inviteCardView,
            AppCompatImageView inviteImageView, AppCompatImageView logInButton,
            LinearLayoutCompat demoUserLayout, MaterialTextView fullNameText, LinearLayoutCompat newsFeedLayout,
            LinearLayoutCompat notificationsItem, MaterialTextView phoneText, LinearLayoutCompat privacyPolicy,
            ConstraintLayout authorizedHeaderLayout, MaterialTextView balanceTitleText,
            MaterialTextView rankTitleTextView, ProgressWheel balanceProgressWheel, NestedScrollView scrollView,
            LinearLayoutCompat settingsLayout, LinearLayoutCompat authorizedFooterLayout) {
        // The local field count passes straight to the library; this base registers no observables
        // itself.
        super(bindingComponent, root, localFieldCount);
        // Fields are assigned in parameter order. Since they are final, each must be set exactly
        // once in this constructor.
        this.aboutDeveloper = aboutDeveloper;
        this.appCompatImageView2 = appCompatImageView2;
        this.balanceLayout = balanceLayout;
        this.reservationsBlockLayout = reservationsBlockLayout;
        this.cityButton = cityButton;
        this.authorizedLayout = authorizedLayout;
        this.consumerCard = consumerCard;
        this.establishmentsLayout = establishmentsLayout;
        this.faqLayout = faqLayout;
        this.feedbackLayout = feedbackLayout;
        this.frameLayout2 = frameLayout2;
        this.inviteCardView = inviteCardView;
        this.inviteImageView = inviteImageView;
        this.logInButton = logInButton;
        this.demoUserLayout = demoUserLayout;
        this.fullNameText = fullNameText;
        this.newsFeedLayout = newsFeedLayout;
        this.notificationsItem = notificationsItem;
        this.phoneText = phoneText;
        this.privacyPolicy = privacyPolicy;
        this.authorizedHeaderLayout = authorizedHeaderLayout;
        this.balanceTitleText = balanceTitleText;
        this.rankTitleTextView = rankTitleTextView;
        this.balanceProgressWheel = balanceProgressWheel;
        this.scrollView = scrollView;
        this.settingsLayout = settingsLayout;
        this.authorizedFooterLayout = authorizedFooterLayout;
    }
}
