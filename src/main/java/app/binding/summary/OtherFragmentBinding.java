/*
 * Keeps the views of one layout in step with an OtherFragmentVM: its configurator, its four
 * LiveData values (blocked info, balance info, card details, demo flag) and the view model itself.
 * A change is reported through setVariable or onFieldChange, which sets a bit in mDirtyFlags and
 * leads to a rebind. executeBindings then takes a snapshot of the bits, recomputes only the texts
 * and visibilities that depend on the marked inputs, and writes only those views. mDirtyFlags is
 * shared between these paths under the binding's lock. The constructor calls invalidateAll so that
 * the first pass fills every view.
 */
package app.binding.summary;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

import app.client.core.data.model.remote.dto.consumer.balance.BalanceInfo;
import app.client.core.data.model.remote.dto.consumer.card.CardDetails;
import app.client.core.domain.model.status.info.ConsumerBlockedInfo;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;
import ua.com.wl.presentation.screens.other.OtherFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

/**
 * Each input has its own dirty bit, and the higher bits record which branch a derived value took,
 * so one pass can rewrite just the view groups whose inputs moved.
 */
public class OtherFragmentBinding extends OtherFragmentBindingBase {
  /**
   * Null because the layout has no included binding layouts, so mapBindings has nothing to resolve
   * through includes.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the ids of views that carry no binding expression to their slots 23 to 39 in the 40-entry
   * bindings array. Views that do have expressions are found through their layout tags instead.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark changes of the blocked info, balance info, card details and
   * demo flag LiveData. Bit 0x10 marks a new view model and 0x20 a full refresh. The all-ones
   * start value is replaced by 0x20 when the constructor calls invalidateAll. Reads and writes
   * happen under this object's lock.
   */
  public long mDirtyFlags = -1L;

  public final View balanceDivider;

  public final FrameLayout balanceContainer;

  public final LinearLayoutCompat consumerLayout;

  public final MaterialTextView cityNameText;

  public final ConstraintLayout reservationsLayout;

  public final MaterialTextView rankValueText;

  public final TextView statusText;

  public final MaterialTextView initialsText;

  public final View newsDivider;

  public final LinearLayoutCompat notificationsLayout;

  public final View faqDivider;

  public final View feedbackDivider;

  public final MaterialTextView emailText;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frameLayout2, 23);
    sViewsWithIds.put(R.id.appCompatImageView2, 24);
    sViewsWithIds.put(R.id.log_in_button, 25);
    sViewsWithIds.put(R.id.city_button, 26);
    sViewsWithIds.put(R.id.consumer_layout, 27);
    sViewsWithIds.put(R.id.rank_title_text_view, 28);
    sViewsWithIds.put(R.id.balance_layout, 29);
    sViewsWithIds.put(R.id.news_feed_layout, 30);
    sViewsWithIds.put(R.id.notifications_layout, 31);
    sViewsWithIds.put(R.id.establishments_layout, 32);
    sViewsWithIds.put(R.id.settings_layout, 33);
    sViewsWithIds.put(R.id.faq_layout, 34);
    sViewsWithIds.put(R.id.feedback_layout, 35);
    sViewsWithIds.put(R.id.privacy_policy, 36);
    sViewsWithIds.put(R.id.about_developer, 37);
    sViewsWithIds.put(R.id.invite_card_view, 38);
    sViewsWithIds.put(R.id.invite_image_view, 39);
  }

  public OtherFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root's view tree and returns 40 views indexed by binding slot; the
    // private constructor casts them to the types the layout declares.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }

  private OtherFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the count of observable local fields, ids 0 to 4, which match the cases in
    // onFieldChange. The remaining arguments hand the base class its views by slot, so each slot
    // number must agree with the layout.
    super(bindingComponent, root, 5
        , (LinearLayoutCompat) bindings[37]
        , (AppCompatImageView) bindings[24]
        , (MaterialCardView) bindings[29]
        , (LinearLayoutCompat) bindings[19]
        , (AppCompatImageView) bindings[26]
        , (LinearLayoutCompat) bindings[8]
        , (MaterialCardView) bindings[27]
        , (LinearLayoutCompat) bindings[32]
        , (LinearLayoutCompat) bindings[34]
        , (LinearLayoutCompat) bindings[35]
        , (FrameLayout) bindings[23]
        , (MaterialCardView) bindings[38]
        , (AppCompatImageView) bindings[39]
        , (AppCompatImageView) bindings[25]
        , (LinearLayoutCompat) bindings[6]
        , (MaterialTextView) bindings[3]
        , (LinearLayoutCompat) bindings[30]
        , (LinearLayoutCompat) bindings[31]
        , (MaterialTextView) bindings[4]
        , (LinearLayoutCompat) bindings[36]
        , (ConstraintLayout) bindings[1]
        , (MaterialTextView) bindings[16]
        , (MaterialTextView) bindings[28]
        , (ProgressWheel) bindings[15]
        , (NestedScrollView) bindings[0]
        , (LinearLayoutCompat) bindings[33]
        , (LinearLayoutCompat) bindings[22]
        );
    // Clearing each tag removes the marker that mapBindings used to find the view, which frees the
    // tag for other uses.
    this.authorizedLayout.setTag(null);
    this.demoUserLayout.setTag(null);
    this.balanceDivider = (View) bindings[10];
    this.balanceDivider.setTag(null);
    this.balanceContainer = (FrameLayout) bindings[11];
    this.balanceContainer.setTag(null);
    this.consumerLayout = (LinearLayoutCompat) bindings[12];
    this.consumerLayout.setTag(null);
    this.cityNameText = (MaterialTextView) bindings[13];
    this.cityNameText.setTag(null);
    this.reservationsLayout = (ConstraintLayout) bindings[14];
    this.reservationsLayout.setTag(null);
    this.rankValueText = (MaterialTextView) bindings[17];
    this.rankValueText.setTag(null);
    this.statusText = (TextView) bindings[18];
    this.statusText.setTag(null);
    this.initialsText = (MaterialTextView) bindings[2];
    this.initialsText.setTag(null);
    this.newsDivider = (View) bindings[20];
    this.newsDivider.setTag(null);
    this.notificationsLayout = (LinearLayoutCompat) bindings[21];
    this.notificationsLayout.setTag(null);
    this.reservationsBlockLayout.setTag(null);
    this.fullNameText.setTag(null);
    this.phoneText.setTag(null);
    this.authorizedHeaderLayout.setTag(null);
    this.balanceTitleText.setTag(null);
    this.balanceProgressWheel.setTag(null);
    this.faqDivider = (View) bindings[5];
    this.faqDivider.setTag(null);
    this.feedbackDivider = (View) bindings[7];
    this.feedbackDivider.setTag(null);
    this.emailText = (MaterialTextView) bindings[9];
    this.emailText.setTag(null);
    this.scrollView.setTag(null);
    this.authorizedFooterLayout.setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be looked up later from the
    // root view.
    root.setTag(R.id.dataBinding, this);
    // Requests a full first pass even before any input reports a change.
    invalidateAll();
  }

  /**
   * Computes every text and visibility from the current view model and writes them to the views,
   * limited to the groups whose dirty bits are set.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Flags are copied and cleared under the lock. A change reported while this pass runs
    // therefore sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    OtherFragmentVM viewModel = mViewModel;
    // Stays 0 unless the balance or demo inputs changed for a non-demo user; in that case it takes
    // the balance progress below.
    float progressValue = 0.0F;
    int balanceVisibility;
    int referralVisibility;
    boolean reservationsAvailable;
    BalanceInfo balanceInfo;
    boolean balanceMissing;
    boolean balancePresent;
    boolean isDemoUser;
    boolean notDemoUser;
    float balanceProgress;
    String city;
    int authorizedVisibility;
    int demoVisibility;
    String email;
    String progressText;
    String phone;
    int statusVisibility;
    Configurator configurator;
    String statusCountText;
    String rankText;
    String fullName;

    // 0x3f covers all six input bits. When none is set, the else branch gives each derived value a
    // neutral default, and every view write further down is skipped because each one is guarded by
    // one of these bits.
    if ((dirtyFlags & 0x3fL) != 0L) {
      // Configurator values are recomputed only for a new view model or a full refresh (0x30),
      // because the configurator is a plain field of the view model and not a LiveData.
      long configFlags = dirtyFlags & 0x30L;
      if (configFlags != 0L) {
        if (viewModel != null) {
          configurator = viewModel.configurator;
        } else {
          configurator = null;
        }
        boolean balanceVisible;
        boolean referralShown;
        if (configurator != null) {
          balanceVisible = configurator.isBalanceVisible();
          // Without a configurator, the balance views and the referral-controlled views are both
          // hidden. With one, true is passed as the default for the referral key.
          referralShown = configurator.getBoolean("DLP_SHOW_REFERRAL_SYSTEM", true);
        } else {
          balanceVisible = false;
          referralShown = false;
        }
        if (configFlags != 0L) {
          dirtyFlags |= balanceVisible ? 0x8000L : 0x4000L;
        }
        if ((dirtyFlags & 0x30L) != 0L) {
          dirtyFlags |= referralShown ? 0x20000L : 0x10000L;
        }
        balanceVisibility = balanceVisible ? View.VISIBLE : View.GONE;
        referralVisibility = referralShown ? View.VISIBLE : View.GONE;
      } else {
        configurator = null;
        balanceVisibility = 0;
        referralVisibility = 0;
      }

      // 0x31 adds the blocked-info bit to 0x30, so replacing the view model also re-registers and
      // re-reads this LiveData.
      long blockedFlags = dirtyFlags & 0x31L;
      if (blockedFlags != 0L) {
        LiveData<ConsumerBlockedInfo> blockedInfoData;
        if (viewModel != null) {
          blockedInfoData = viewModel.blockedInfo;
        } else {
          blockedInfoData = null;
        }
        // Id 0 ties this LiveData to case 0 of onFieldChange, so each later value change sets bit
        // 0x1.
        updateLiveDataRegistration(0, blockedInfoData);
        ConsumerBlockedInfo blockedInfo;
        if (blockedInfoData != null) {
          blockedInfo = blockedInfoData.getValue();
        } else {
          blockedInfo = null;
        }
        if (blockedInfo != null) {
          // A null LiveData value counts as not available, which later forces the reservations
          // block to GONE.
          reservationsAvailable = blockedInfo.isAvailable();
        } else {
          reservationsAvailable = false;
        }
        if (blockedFlags != 0L) {
          dirtyFlags |= reservationsAvailable ? 0x200L : 0x100L;
        }
      } else {
        reservationsAvailable = false;
      }

      // 0x3a joins the balance (0x2) and demo (0x8) bits with the view-model bits, because the
      // balance title, the progress and the consumer layout depend on both LiveData values.
      long balanceFlags = dirtyFlags & 0x3aL;
      if (balanceFlags != 0L) {
        LiveData<BalanceInfo> balanceInfoData;
        LiveData<Boolean> demoUserData;
        if (viewModel != null) {
          balanceInfoData = viewModel.balanceInfo;
          demoUserData = viewModel.demoUser;
        } else {
          demoUserData = null;
          balanceInfoData = null;
        }
        updateLiveDataRegistration(1, balanceInfoData);
        updateLiveDataRegistration(3, demoUserData);
        if (balanceInfoData != null) {
          balanceInfo = balanceInfoData.getValue();
        } else {
          balanceInfo = null;
        }
        Boolean demoUserValue = demoUserData != null ? demoUserData.getValue() : null;
        balanceMissing = balanceInfo == null;
        balancePresent = balanceInfo != null;
        // safeUnbox turns a null Boolean into false, so an unset demo flag is treated as a
        // non-demo user.
        isDemoUser = ViewDataBinding.safeUnbox(demoUserValue);
        if (balanceFlags != 0L) {
          dirtyFlags |= balanceMissing ? 0x2000L : 0x1000L;
        }
        if ((dirtyFlags & 0x3aL) != 0L) {
          dirtyFlags |= balancePresent ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x38L) != 0L) {
          if (isDemoUser) {
            dirtyFlags = dirtyFlags | 0x2000000L | 0x20000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x1000000L | 0x10000000L;
          }
        }
        notDemoUser = !isDemoUser;
        if ((dirtyFlags & 0x3aL) != 0L) {
          if (notDemoUser) {
            dirtyFlags = dirtyFlags | 0x800L | 0x8000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x400L | 0x4000000L;
          }
        }
        // A demo user sees the demo layout, and the authorized layouts are GONE; every other user
        // gets the reverse.
        if ((dirtyFlags & 0x38L) != 0L) {
          authorizedVisibility = isDemoUser ? View.GONE : View.VISIBLE;
          demoVisibility = !isDemoUser ? View.GONE : View.VISIBLE;
        } else {
          authorizedVisibility = 0;
          demoVisibility = 0;
        }
        // The progress text depends only on balance info (0x32), not on the demo flag. With no
        // balance, it formats 0.
        if ((dirtyFlags & 0x32L) != 0L) {
          if (balanceInfo != null) {
            balanceProgress = balanceInfo.getProgress();
          } else {
            balanceProgress = 0.0F;
          }
          progressText = balanceProgressWheel.getResources()
              .getString(R.string.format_double_non_decimals, Float.valueOf(balanceProgress));
        } else {
          progressText = null;
          balanceProgress = 0.0F;
        }
      } else {
        notDemoUser = false;
        isDemoUser = false;
        balanceInfo = null;
        balanceMissing = false;
        balancePresent = false;
        authorizedVisibility = 0;
        demoVisibility = 0;
        progressText = null;
        balanceProgress = 0.0F;
      }

      // Card fields are re-read for a card change, a new view model or a full refresh (0x34).
      long cardFlags = dirtyFlags & 0x34L;
      if (cardFlags != 0L) {
        LiveData<CardDetails> cardDetailsData;
        if (viewModel != null) {
          cardDetailsData = viewModel.cardDetails;
        } else {
          cardDetailsData = null;
        }
        updateLiveDataRegistration(2, cardDetailsData);
        CardDetails cardDetails;
        if (cardDetailsData != null) {
          cardDetails = cardDetailsData.getValue();
        } else {
          cardDetails = null;
        }
        Long rankValue;
        Integer statusCount;
        if (cardDetails != null) {
          email = cardDetails.email;
          fullName = cardDetails.getFullName();
          phone = cardDetails.phone;
          rankValue = cardDetails.rankValue;
          city = cardDetails.city;
          statusCount = cardDetails.statusCount;
        } else {
          rankValue = null;
          city = null;
          statusCount = null;
          email = null;
          phone = null;
          fullName = null;
        }
        // A null rank shows "0". A null or zero status count shows "0" but hides the status text;
        // for example, a count of 3 shows a visible "3".
        long rank = rankValue == null ? 0L : rankValue.longValue();
        int count = ViewDataBinding.safeUnbox(statusCount);
        rankText = Long.toString(rank);
        statusCountText = Integer.toString(count);
        boolean noStatus = count == 0;
        if (cardFlags != 0L) {
          dirtyFlags |= noStatus ? 0x800000L : 0x400000L;
        }
        statusVisibility = noStatus ? View.GONE : View.VISIBLE;
      } else {
        statusCountText = null;
        city = null;
        rankText = null;
        statusVisibility = 0;
        email = null;
        phone = null;
        fullName = null;
      }
    } else {
      statusCountText = null;
      authorizedVisibility = 0;
      demoVisibility = 0;
      balanceVisibility = 0;
      referralVisibility = 0;
      notDemoUser = false;
      isDemoUser = false;
      balanceInfo = null;
      city = null;
      rankText = null;
      reservationsAvailable = false;
      balanceMissing = false;
      balancePresent = false;
      configurator = null;
      progressText = null;
      statusVisibility = 0;
      balanceProgress = 0.0F;
      email = null;
      phone = null;
      fullName = null;
    }

    boolean reservationsShown;
    // Bit 0x200 was set above only when the blocked info reports available, so the reservations
    // key is read only then. The configurator is fetched again because it is still null here when
    // only the blocked info changed.
    if ((dirtyFlags & 0x200L) != 0L) {
      if (viewModel != null) {
        configurator = viewModel.configurator;
      }
      if (configurator != null) {
        reservationsShown = configurator.getBoolean("DLP_SHOW_RESERVATIONS_BLOCK", true);
      } else {
        reservationsShown = false;
      }
    } else {
      reservationsShown = false;
    }

    // For example, no balance and a non-demo user give VISIBLE; a present balance or a demo user
    // gives GONE.
    long consumerFlags = dirtyFlags & 0x3aL;
    int consumerVisibility;
    if (consumerFlags != 0L) {
      // Shown only for a signed-in user without balance data
      boolean showConsumer;
      if (balanceMissing) {
        showConsumer = notDemoUser;
      } else {
        showConsumer = false;
      }
      if (consumerFlags != 0L) {
        dirtyFlags |= showConsumer ? 0x80000L : 0x40000L;
      }
      consumerVisibility = showConsumer ? View.VISIBLE : View.GONE;
    } else {
      consumerVisibility = 0;
    }

    // Bit 0x40 means the balance info was null, so this starts true only for a demo user without
    // balance, and the balancePresent check below turns it on whenever a balance exists. Worked
    // cases: no balance and not demo gives GONE; no balance and demo gives VISIBLE; any present
    // balance gives VISIBLE.
    boolean showReservationsLayout = (dirtyFlags & 0x40L) != 0L && isDemoUser;
    // Bit 0x800 marks a non-demo user, who gets the title from the balance info, or null if there
    // is none. A demo user gets a fixed string resource a few lines below.
    String balanceTitle = (dirtyFlags & 0x800L) != 0L && balanceInfo != null ? balanceInfo.title : null;
    // 0x8000000 is set together with 0x800 for non-demo users, so the progress is re-read from the
    // balance in that case.
    if ((dirtyFlags & 0x8000000L) != 0L && balanceInfo != null) {
      balanceProgress = balanceInfo.getProgress();
    }
    long titleFlags = dirtyFlags & 0x3aL;
    int reservationsLayoutVisibility;
    if (titleFlags != 0L) {
      if (balancePresent) {
        showReservationsLayout = true;
      }
      if (!notDemoUser) {
        balanceTitle = balanceTitleText.getResources()
            .getString(R.string.authentication_login_without_registration_demo_user);
      }
      // A demo user keeps progress 0 on the wheel, even when a balance exists.
      if (notDemoUser) {
        progressValue = balanceProgress;
      }
      if (titleFlags != 0L) {
        dirtyFlags |= showReservationsLayout ? 0x80000000L : 0x40000000L;
      }
      reservationsLayoutVisibility = showReservationsLayout ? View.VISIBLE : View.GONE;
    } else {
      progressValue = 0.0F;
      reservationsLayoutVisibility = 0;
      balanceTitle = null;
    }

    long reservationsFlags = dirtyFlags & 0x31L;
    int reservationsBlockVisibility;
    if (reservationsFlags != 0L) {
      // The block is VISIBLE only when the blocked info says available and the configurator's
      // reservations key is true. For example, available with the key true is VISIBLE, while not
      // available is GONE whatever the key says.
      if (!reservationsAvailable) {
        reservationsShown = false;
      }
      if (reservationsFlags != 0L) {
        dirtyFlags |= reservationsShown ? 0x200000L : 0x100000L;
      }
      reservationsBlockVisibility = reservationsShown ? View.VISIBLE : View.GONE;
    } else {
      reservationsBlockVisibility = 0;
    }

    // Each view group is written only when one of its input bits is set, using the same masks that
    // computed its values above.
    if ((dirtyFlags & 0x31L) != 0L) {
      this.reservationsBlockLayout.setVisibility(reservationsBlockVisibility);
    }
    if ((dirtyFlags & 0x38L) != 0L) {
      this.authorizedLayout.setVisibility(authorizedVisibility);
      this.demoUserLayout.setVisibility(demoVisibility);
      // The FAQ divider follows the demo visibility, while the feedback divider follows the
      // authorized one.
      this.faqDivider.setVisibility(demoVisibility);
      this.feedbackDivider.setVisibility(authorizedVisibility);
      this.authorizedHeaderLayout.setVisibility(authorizedVisibility);
      this.authorizedFooterLayout.setVisibility(authorizedVisibility);
    }
    if ((dirtyFlags & 0x30L) != 0L) {
      // The balance views follow the configurator's balance setting, and the news divider and
      // notifications layout follow the referral key.
      this.balanceDivider.setVisibility(balanceVisibility);
      this.balanceContainer.setVisibility(balanceVisibility);
      this.newsDivider.setVisibility(referralVisibility);
      this.notificationsLayout.setVisibility(referralVisibility);
    }
    if ((dirtyFlags & 0x3aL) != 0L) {
      this.consumerLayout.setVisibility(consumerVisibility);
      this.reservationsLayout.setVisibility(reservationsLayoutVisibility);
      TextViewBindingAdapter.setText(this.balanceTitleText, balanceTitle);
      this.balanceProgressWheel.setProgressValue(progressValue);
    }
    if ((dirtyFlags & 0x34L) != 0L) {
      TextViewBindingAdapter.setText(this.cityNameText, city);
      TextViewBindingAdapter.setText(this.rankValueText, rankText);
      TextViewBindingAdapter.setText(this.statusText, statusCountText);
      this.statusText.setVisibility(statusVisibility);
      // With a null or blank full name, initialsText keeps whatever text it had before.
      TextView nameView = this.initialsText;
      // Initials: first letter of each space-separated word of the full name
      if (fullName != null && !StringsKt.isBlank(fullName)) {
        // The split uses single spaces only and keeps empty pieces, so runs of spaces yield empty
        // words, which the null check below drops. For example, "Ann  Lee" gives "AL".
        Iterable words = StringsKt.split(fullName, new char[]{' '}, false, 0);
        ArrayList<String> letters = new ArrayList<>();
        for (String word : (Iterable<String>) words) {
          Character firstChar;
          if (word.length() == 0) {
            firstChar = null;
          } else {
            firstChar = word.charAt(0);
          }
          String letter;
          if (firstChar == null) {
            letter = null;
          } else {
            letter = firstChar.toString();
          }
          if (letter != null) {
            letters.add(letter);
          }
        }
        Iterator<String> iterator = letters.iterator();
        // A non-blank name contains a non-whitespace character, and that character lies in a
        // non-empty word, so the list holds at least one letter whenever this point is reached.
        if (!iterator.hasNext()) {
          throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        // Letters are joined in word order with no limit and their case kept, so "Ann Bea Lee"
        // gives "ABL".
        String initials = iterator.next();
        while (iterator.hasNext()) {
          String next = iterator.next();
          initials = initials + next;
        }
        nameView.setText(initials);
      }
      this.emailText.setText(email);
      TextViewBindingAdapter.setText(this.fullNameText, fullName);
      TextViewBindingAdapter.setText(this.phoneText, phone);
    }
    // The wheel's text is rewritten only when the balance or a view-model bit changed, so a
    // demo-flag change alone leaves it as is.
    if ((dirtyFlags & 0x32L) != 0L) {
      this.balanceProgressWheel.setText(progressText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from any reported change until executeBindings clears the flags.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites instead of OR-ing. Bit 0x20 alone lies inside every mask that executeBindings
      // tests (0x3f, 0x30, 0x31, 0x32, 0x34, 0x38, 0x3a), so a full refresh recomputes and writes
      // everything.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 to 3 come from the updateLiveDataRegistration calls in executeBindings, and id 4 from
    // updateRegistration in setVariable. A true result asks for a rebind, while an unknown id
    // returns false.
    switch(localFieldId) {
      case 0 :
        return onChangeViewModelBlockedInfo((LiveData<ConsumerBlockedInfo>) object, fieldId);
      case 1 :
        return onChangeViewModelBalanceInfo((LiveData<BalanceInfo>) object, fieldId);
      case 2 :
        return onChangeViewModelCardDetails((LiveData<CardDetails>) object, fieldId);
      case 3 :
        return onChangeViewModelDemoUser((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModel((OtherFragmentVM) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelBlockedInfo(LiveData<ConsumerBlockedInfo> object, int fieldId) {
    // Only BR._all, which a LiveData value change reports, sets the bit. Any other field id
    // returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelBalanceInfo(LiveData<BalanceInfo> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCardDetails(LiveData<CardDetails> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelDemoUser(LiveData<Boolean> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(OtherFragmentVM viewModel, int fieldId) {
    // Sets the same bit 0x10 as setVariable, so a change of the view model as a whole re-reads its
    // configurator and re-registers all four LiveData.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other variable id is refused by returning false, and no state changes.
    if (BR.viewModel == variableId) {
      OtherFragmentVM viewModel = (OtherFragmentVM) variable;
      // Registering the new model under local field 4 routes its change notifications to
      // onChangeViewModel.
      updateRegistration(4, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(BR.viewModel);
      // The next pass sees bit 0x10, so it re-reads the configurator and moves all four LiveData
      // registrations to the new model.
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
