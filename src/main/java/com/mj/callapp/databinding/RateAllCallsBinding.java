/*
 * Connects a MelvaNixViewModel to a rating screen through one dirtyFlags word. Changes to the
 * model's two observables, and replacement of the model itself, each set a bit, and
 * executeBindings consumes the bits under the lock. A pass touches only the views whose mask
 * overlaps the pending bits: the click and rating listeners on 0xc, the switch state on 0xd and
 * the submit button's enabled state on 0xe. User toggles of the switch travel the other way
 * through checkedListener into the model.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.binding.BindingAdapters;

import com.ralretra.mobile.R;
import com.mj.callapp.ui.gui.feedback.MelvaNixViewModel;
import com.mj.callapp.ui.view.RainbowBar;

/**
 * Fills the MelvaNixWithRateBinding views from a MelvaNixViewModel: the rating bar, the switch
 * with two-way checked state, and the skip and submit buttons.
 */
public class RateAllCallsBinding extends MelvaNixWithRateBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sNullIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the text view with R.id.rate_all_calls is placed by id, at index 5; the constructor
    // reads indexes 0 to 4 for the others.
    sViewsWithIds.put(R.id.rate_all_calls, 5);
  }

  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  private final RainbowBar rainbowBar;

  /**
   * Four listener holders are created lazily in executeBindings and then reused, each repointed at
   * the current view model on every 0xc pass.
   */
  private RateAllCallsBinding.ThirdClickHandler thirdClickHandler;

  private RateAllCallsBinding.FirstClickHandler firstClickHandler;

  private RateAllCallsBinding.SecondClickHandler secondClickHandler;

  private RateAllCallsBinding.ProgressChangeHandler progressHandler;

  /**
   * Inverse half of the switch binding. A null view model or a null melvaNixChecked drops the
   * change.
   */
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the switch state back into viewModel.melvaNixChecked
      boolean melvaNixCheckedViewModel = rateSwitch.isChecked();
      MelvaNixViewModel viewModel = RateAllCallsBinding.this.viewModel;
      if (viewModel != null) {
        ObservableBoolean viewModelMelvaNixChecked = viewModel.getMelvaNixChecked();
        if (viewModelMelvaNixChecked != null) {
          viewModelMelvaNixChecked.set(melvaNixCheckedViewModel);
        }
      }
    }
  };
  // dirty flag
  private  long dirtyFlags = -1L;

  public RateAllCallsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: root layout, rating bar, switch, the two buttons and the id-tagged text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sNullIncludes, sViewsWithIds));
  }
  private RateAllCallsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observable registrations: slot 0 is melvaNixChecked and slot 1 is the
    // rating, matching onFieldChange.
    super(bindingComponent, root, 2
        , (TextView) bindings[5]
        , (SwitchCompat) bindings[2]
        , (AppCompatButton) bindings[4]
        , (AppCompatButton) bindings[3]
        );
    // Tags are reset once the views are held in fields; setRootTag ties the root to this binding.
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.rainbowBar = (RainbowBar) bindings[1];
    this.rainbowBar.setTag(null);
    this.rateSwitch.setTag(null);
    this.cancelButton.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // Runs last, so the first pass redraws everything and installs the switch's inverse listener.
    invalidateAll();
  }

  /**
   * Flag bits: 0x1 melvaNixChecked changed, 0x2 rating changed, 0x4 view model replaced, 0x8
   * full rebind. 0x8 overlaps every mask in executeBindings, so everything is redrawn and the
   * switch listeners are reinstalled. The field starts at -1, so hasPendingBindings is true even
   * before this runs.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    // Only schedules work; the views change in a later executeBindings pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the view-model id is accepted, the same id setViewModel sends to notifyPropertyChanged.
    // Other ids return false, and a value that is not a MelvaNixViewModel fails the cast.
    if (61 == variableId) {
      setViewModel((MelvaNixViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MelvaNixViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x4 overlaps all three masks (0xc, 0xd and 0xe). Swapping the model therefore rebinds the
      // listeners, the switch state and submit enabling, and re-registers both observables.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true makes the base class request a rebind; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeProgress((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ObservableBoolean ViewModel, int fieldId) {
    // Only fieldId 0, which a set() on the observable reports, marks bit 0x1. Any other id returns
    // false and leaves the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgress(androidx.databinding.ObservableInt Progress, int fieldId) {
    // Same rule for the rating: fieldId 0 sets 0x2, which the 0xe mask picks up to recompute
    // whether submit is enabled.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock so bits set during this pass survive for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MelvaNixViewModel viewModel = this.viewModel;
    RateAllCallsBinding.ThirdClickHandler viewModelOnMelvaNixClicked = null;
    RateAllCallsBinding.FirstClickHandler viewModelOnSkipRatingClicked = null;
    RateAllCallsBinding.SecondClickHandler viewModelOnSubmitRatingClicked = null;
    RateAllCallsBinding.ProgressChangeHandler viewModelOnRatingChanged = null;
    boolean viewModelMelvaNixCheckedGet = false;
    boolean viewModelRatingAtLeastOne = false;

    // 0xf covers every bit this class sets; with nothing pending the whole pass does nothing.
    if ((dirtyFlags & 0xfL) != 0) {

      // With a null view model these locals stay null, so the 0xc block below installs null
      // listeners and clicks do nothing.
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        if (this.thirdClickHandler == null) {
          this.thirdClickHandler = new ThirdClickHandler();
        }
        // setValue returns the handler itself here, because viewModel is known to be non-null.
        viewModelOnMelvaNixClicked = this.thirdClickHandler.setValue(viewModel);
        if (this.firstClickHandler == null) {
          this.firstClickHandler = new FirstClickHandler();
        }
        viewModelOnSkipRatingClicked = this.firstClickHandler.setValue(viewModel);
        if (this.secondClickHandler == null) {
          this.secondClickHandler = new SecondClickHandler();
        }
        viewModelOnSubmitRatingClicked = this.secondClickHandler.setValue(viewModel);
        if (this.progressHandler == null) {
          this.progressHandler = new ProgressChangeHandler();
        }
        viewModelOnRatingChanged = this.progressHandler.setValue(viewModel);
      }

      if ((dirtyFlags & 0xdL) != 0) {
        ObservableBoolean viewModelMelvaNixChecked = null;
        if (viewModel != null) {
          viewModelMelvaNixChecked = viewModel.getMelvaNixChecked();
        }
        // Repoints slot 0 at the current model's melvaNixChecked, or at nothing when it is null,
        // so later set() calls on it arrive through onFieldChange.
        updateRegistration(0, viewModelMelvaNixChecked);
        if (viewModelMelvaNixChecked != null) {
          // With no observable, the switch is bound as unchecked.
          viewModelMelvaNixCheckedGet = viewModelMelvaNixChecked.get();
        }
      }

      if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.ObservableInt viewModelProgress = null;
        if (viewModel != null) {
          viewModelProgress = viewModel.getRating();
        }
        updateRegistration(1, viewModelProgress);
        // Submit is enabled from a rating of 1 upward. For example, 0 or a missing rating gives
        // false, and 3 gives true.
        viewModelRatingAtLeastOne = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.get() : 0) >= 1;
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      RainbowBar.setProgressChanged(this.rainbowBar, viewModelOnRatingChanged);
      this.rateSwitch.setOnClickListener(viewModelOnMelvaNixClicked);
      this.cancelButton.setOnClickListener(viewModelOnSkipRatingClicked);
      this.submitButton.setOnClickListener(viewModelOnSubmitRatingClicked);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // CompoundButtonBindingAdapter.setChecked leaves the switch alone when it already shows this
      // value.
      CompoundButtonBindingAdapter.setChecked(this.rateSwitch, viewModelMelvaNixCheckedGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Installed only on a full rebind, with no plain OnCheckedChangeListener; from then on every
      // toggle reaches checkedListener.
      CompoundButtonBindingAdapter.setListeners(this.rateSwitch, null, checkedListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // Recomputed whenever the rating, the model or the full-rebind bit changes.
      BindingAdapters.setEnabledState(this.submitButton, viewModelRatingAtLeastOne);
    }
  }
  // Listener Stub Implementations
  public static class ProgressChangeHandler implements RainbowBar.Companion.OnProgressChangedListener {
    private MelvaNixViewModel value;
    /**
     * Returns itself only for a non-null value, so the result can go straight into a listener
     * setter; a null value yields null.
     */
    public ProgressChangeHandler setValue(MelvaNixViewModel value) {
      this.value = value;
      return this.value == null ? null : this;
    }

    @Override
    public void onProgressChanged(int progress){
      // Forwards the bar's progress to onRatingChanged of the model last passed to setValue.
      this.value.onRatingChanged(progress);
    }
  }
  public static class ThirdClickHandler implements android.view.View.OnClickListener {
    private MelvaNixViewModel value;
    public ThirdClickHandler setValue(MelvaNixViewModel value) {
      this.value = value;
      return this.value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0){
      // Switch clicks go to onMelvaNixClicked, separately from the two-way checked binding.
      this.value.onMelvaNixClicked(arg0);
    }
  }
  public static class FirstClickHandler implements android.view.View.OnClickListener {
    private MelvaNixViewModel value;
    public FirstClickHandler setValue(MelvaNixViewModel value) {
      this.value = value;
      return this.value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0){
      // Cancel button clicks go to onSkipRatingClicked of the stored model.
      this.value.onSkipRatingClicked(arg0);
    }
  }
  public static class SecondClickHandler implements android.view.View.OnClickListener {
    private MelvaNixViewModel value;
    public SecondClickHandler setValue(MelvaNixViewModel value) {
      this.value = value;
      return this.value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0){
      // Submit button clicks go to onSubmitRatingClicked; the button's enabled state comes from
      // the rating test in executeBindings.
      this.value.onSubmitRatingClicked(arg0);
    }
  }
}
