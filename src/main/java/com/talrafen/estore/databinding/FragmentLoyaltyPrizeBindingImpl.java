/*
 * Fills a text view with a PromoObject's congratulations message and wires two buttons to a
 * PrizeCallbackListener. Each setter stores its variable, sets a bit in mDirtyFlags under the
 * object's lock, and requests a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, and updates only the views whose inputs changed. The promo is registered as
 * observed local field 0, so change notifications it sends also set the promo bit. Clicks reach
 * the listener through two reusable adapter objects, one per button, which forward to
 * onApplyPrizeClick and onSuspendClick.
 */
package com.talrafen.estore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoLightTextView;
import com.talrafen.estore.loyalty.listeners.PrizeCallbackListener;
import com.talrafen.estore.loyalty.rest.PromoObject;

public class FragmentLoyaltyPrizeBindingImpl extends FragmentLoyaltyPrizeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts and no extra id map, mapBindings finds views only through the
    // binding markers in their tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * mboundView0, mboundView1 and mboundView2 occupy indexes 0 to 2 of the bindings array and are
   * reachable only inside this class.
   */
  @NonNull
  private final ScrollView mboundView0;

  @NonNull
  private final RobotoLightTextView mboundView1;

  @NonNull
  private final RobotoBoldButton mboundView2;
  /**
   * Each adapter is created on the first bind that has a non-null click, then reused with the new
   * listener on later binds.
   */
  @Nullable
  private FragmentLoyaltyPrizeBindingImpl.OnClickListenerImpl mClickOnApplyPrizeClickAndroidViewViewOnClickListener;
  @Nullable
  private FragmentLoyaltyPrizeBindingImpl.OnClickListenerImpl1 mClickOnSuspendClickAndroidViewViewOnClickListener;

  public FragmentLoyaltyPrizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root tree and fills an array of 4 views. Index 3 is the public
    // robotoBoldButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentLoyaltyPrizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observed local field: the promo, which uses slot 0 in updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 1
        , (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[3]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // Tags are cleared once the views are held in fields, so the views keep no binding markers.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.talrafen.estore.caustom_views.RobotoLightTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.talrafen.estore.caustom_views.RobotoBoldButton) bindings[2];
    this.mboundView2.setTag(null);
    this.robotoBoldButton.setTag(null);
    // Storing this binding on the root lets a later bind() call on that view find it.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the flag that stands for no variable. It matches both masks used in
        // executeBindings (0x4 & 0x5 = 0x4, 0x4 & 0x6 = 0x4), so a full invalidation refreshes
        // both the text and the listeners.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, which tells the caller this layout has no such variable.
    if (5 == variableId) {
      setClick((com.talrafen.estore.loyalty.listeners.PrizeCallbackListener) variable);
    }
    else if (20 == variableId) {
      setPromo((com.talrafen.estore.loyalty.rest.PromoObject) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable PrizeCallbackListener Click) {
    // Unlike setPromo there is no updateRegistration here: the listener is only swapped, never
    // observed.
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setPromo(@Nullable PromoObject Promo) {
    // Moves the observer on local field 0 from the old promo to this one, so later notifications
    // from the new promo reach onFieldChange.
    updateRegistration(0, Promo);
    this.mPromo = Promo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePromo((com.talrafen.estore.loyalty.rest.PromoObject) object, fieldId);
    }
    return false;
  }
  private boolean onChangePromo(PromoObject Promo, int fieldId) {
    // Only field id 0 marks the promo dirty. A notification with any other id returns false and
    // triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the snapshot and clearing it under the lock means a setter that runs during binding
      // sets bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String promoCongratulationsMsg = null;
    android.view.View.OnClickListener clickOnApplyPrizeClickAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener clickOnSuspendClickAndroidViewViewOnClickListener = null;
    com.talrafen.estore.loyalty.rest.PromoObject promo = mPromo;
    com.talrafen.estore.loyalty.listeners.PrizeCallbackListener click = mClick;

    // 0x6 covers the click bit and the full-refresh bit. For example, setClick alone leaves 0x2:
    // 0x2 & 0x6 = 2, so the listeners are rebuilt, while 0x2 & 0x5 = 0, so the text is skipped.
    if ((dirtyFlags & 0x6L) != 0) {



        // When click is null both locals stay null, and the buttons below lose their click
        // handlers.
        if (click != null) {
            // read click::onApplyPrizeClick
            clickOnApplyPrizeClickAndroidViewViewOnClickListener = (((mClickOnApplyPrizeClickAndroidViewViewOnClickListener == null) ? (mClickOnApplyPrizeClickAndroidViewViewOnClickListener = new FragmentLoyaltyPrizeBindingImpl.OnClickListenerImpl()) : mClickOnApplyPrizeClickAndroidViewViewOnClickListener).setValue(click));
            // read click::onSuspendClick
            clickOnSuspendClickAndroidViewViewOnClickListener = (((mClickOnSuspendClickAndroidViewViewOnClickListener == null) ? (mClickOnSuspendClickAndroidViewViewOnClickListener = new FragmentLoyaltyPrizeBindingImpl.OnClickListenerImpl1()) : mClickOnSuspendClickAndroidViewViewOnClickListener).setValue(click));
        }
    }
    // A null promo gives null text in the text view.
    if ((dirtyFlags & 0x5L) != 0) {
        // read promo.congratulationsMsg
        promoCongratulationsMsg = (promo != null) ? promo.getCongratulationsMsg() : null;
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, promoCongratulationsMsg);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // mboundView2 triggers onApplyPrizeClick and robotoBoldButton triggers onSuspendClick.
        this.mboundView2.setOnClickListener(clickOnApplyPrizeClickAndroidViewViewOnClickListener);
        this.robotoBoldButton.setOnClickListener(clickOnSuspendClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.talrafen.estore.loyalty.listeners.PrizeCallbackListener value;
    /**
     * Returns null for a null listener, so the button gets no handler. Otherwise it returns this
     * same instance, already holding the new target.
     */
    public OnClickListenerImpl setValue(com.talrafen.estore.loyalty.listeners.PrizeCallbackListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view straight through to the listener.
      this.value.onApplyPrizeClick(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.talrafen.estore.loyalty.listeners.PrizeCallbackListener value;
    public OnClickListenerImpl1 setValue(com.talrafen.estore.loyalty.listeners.PrizeCallbackListener value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view straight through to the listener.
      this.value.onSuspendClick(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): promo
      flag 1 (0x2L): click
      flag 2 (0x4L): null
    flag mapping end*/
}
