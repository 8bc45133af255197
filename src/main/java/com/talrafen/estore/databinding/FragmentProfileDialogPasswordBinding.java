/*
 * Declares the binding type for the fragment_profile_dialog_password layout. It exposes a submit
 * button and three edit texts for the current, new and confirmed values. It holds two bindable
 * variables, a Password and a PassSubmitListener, whose setters are abstract and whose getters
 * return the stored values. The static inflate and bind helpers route through ViewDataBinding with
 * this layout's resource id, and the shorter forms supply the default binding component.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.PassSubmitListener;
import com.talrafen.estore.auth.rest.Password;
import com.talrafen.estore.caustom_views.RobotoBoldButton;

public abstract class FragmentProfileDialogPasswordBinding extends ViewDataBinding {
  @NonNull
  public final RobotoBoldButton btnDialogPass;
  @NonNull
  public final EditText dialogChangedValue;
  @NonNull
  public final EditText dialogChangedValueConfirm;
  @NonNull
  public final EditText dialogCurrentValue;

  /**
   * getPassword returns this field unchanged, so it is null until a Password has been set.
   */
  @Bindable
  protected Password mPassword;

  /**
   * getClick returns this field unchanged, so it is null until a listener has been set.
   */
  @Bindable
  protected PassSubmitListener mClick;

  /**
   * All four views arrive already looked up from the inflated tree. The order of the parameters is
   * the order in which they are assigned to the public fields.
   */
  protected FragmentProfileDialogPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RobotoBoldButton btnDialogPass, EditText dialogChangedValue,
      EditText dialogChangedValueConfirm, EditText dialogCurrentValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogPass = btnDialogPass;
    this.dialogChangedValue = dialogChangedValue;
    this.dialogChangedValueConfirm = dialogChangedValueConfirm;
    this.dialogCurrentValue = dialogCurrentValue;
  }

  public abstract void setPassword(@Nullable Password password);

  @Nullable
  public Password getPassword() {
    return mPassword;
  }

  public abstract void setClick(@Nullable PassSubmitListener click);

  @Nullable
  public PassSubmitListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentProfileDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_profile_dialog_password. With attachToRoot false,
    // root only provides layout params.
    return ViewDataBinding.<FragmentProfileDialogPasswordBinding>inflateInternal(inflater, R.layout.fragment_profile_dialog_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileDialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached from any parent.
    return ViewDataBinding.<FragmentProfileDialogPasswordBinding>inflateInternal(inflater, R.layout.fragment_profile_dialog_password, null, false, component);
  }

  @NonNull
  public static FragmentProfileDialogPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDialogPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a tree already inflated from fragment_profile_dialog_password instead of inflating a
    // new one.
    return (FragmentProfileDialogPasswordBinding)bind(component, view, R.layout.fragment_profile_dialog_password);
  }
}
