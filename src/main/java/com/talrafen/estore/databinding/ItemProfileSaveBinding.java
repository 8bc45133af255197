/*
 * Declares the typed binding for the item_profile_save layout. It holds the save button view and
 * two bindable variables, a Field and a ProfileClickListener, whose setters a concrete subclass
 * implements. The static inflate and bind factories resolve the layout by
 * R.layout.item_profile_save. They use the default binding component when none is given and cast
 * the result to this type.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.ProfileClickListener;
import com.talrafen.estore.auth.rest.Field;
import com.talrafen.estore.caustom_views.RobotoBoldButton;

public abstract class ItemProfileSaveBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass resolves for this layout, and
   * never reassigned.
   */
  @NonNull
  public final RobotoBoldButton btnSaveChanges;

  /**
   * Only getField reads it here, and only the subclass setter writes it.
   */
  @Bindable
  protected Field mField;

  @Bindable
  protected ProfileClickListener mClick;

  /**
   * _localFieldCount is the number of observable variables the subclass registers for change
   * callbacks; it is passed straight to ViewDataBinding.
   */
  protected ItemProfileSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton btnSaveChanges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveChanges = btnSaveChanges;
  }

  /**
   * The subclass decides whether setting this schedules a rebind.
   */
  public abstract void setField(@Nullable Field field);

  @Nullable
  public Field getField() {
    return mField;
  }

  public abstract void setClick(@Nullable ProfileClickListener click);

  @Nullable
  public ProfileClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ItemProfileSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both overloads end in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_profile_save, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemProfileSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileSaveBinding>inflateInternal(inflater, R.layout.item_profile_save, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, because the overload it reaches passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_profile_save, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemProfileSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProfileSaveBinding>inflateInternal(inflater, R.layout.item_profile_save, null, false, component);
  }

  public static ItemProfileSaveBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one, again using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemProfileSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, and the result is cast to this binding type.
    return (ItemProfileSaveBinding)bind(component, view, R.layout.item_profile_save);
  }
}
