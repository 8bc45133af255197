/*
 * Typed handle for the fragment_dialog_loyalty layout. It exposes the confirm button, the
 * promocode input and the message view as final fields. It holds two bindable variables: a
 * DialogClickListener for the confirm press, and a ChipDialogDto whose values fill the message and
 * promocode views. FragmentDialogLoyaltyBindingImpl implements the setters, and the static inflate
 * and bind methods resolve through R.layout.fragment_dialog_loyalty.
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
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;
import com.talrafen.estore.loyalty.listeners.DialogClickListener;
import com.talrafen.estore.loyalty.model.ChipDialogDto;

public abstract class FragmentDialogLoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final RobotoBoldButton btnDialogConfirm;

  @NonNull
  public final EditText dialogLoyaltyPromocode;

  @NonNull
  public final RobotoRegularTextView dialogMsg;

  /**
   * Receives onConfirmClick with the pressed view and mDialog; when null, presses do nothing.
   */
  @Bindable
  protected DialogClickListener mClick;

  /**
   * Source of the message and promocode text; edits in the promocode field are written back into
   * it.
   */
  @Bindable
  protected ChipDialogDto mDialog;

  /**
   * _localFieldCount sizes the base class's tracking of observable fields;
   * FragmentDialogLoyaltyBindingImpl passes 0.
   */
  protected FragmentDialogLoyaltyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RobotoBoldButton btnDialogConfirm, EditText dialogLoyaltyPromocode,
      RobotoRegularTextView dialogMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogConfirm = btnDialogConfirm;
    this.dialogLoyaltyPromocode = dialogLoyaltyPromocode;
    this.dialogMsg = dialogMsg;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind instead of updating views
   * directly.
   */
  public abstract void setClick(@Nullable DialogClickListener click);

  @Nullable
  public DialogClickListener getClick() {
    return mClick;
  }

  public abstract void setDialog(@Nullable ChipDialogDto dialog);

  @Nullable
  public ChipDialogDto getDialog() {
    return mDialog;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static FragmentDialogLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent lets inflation use its layout params even when attachToRoot is false.
    return ViewDataBinding.<FragmentDialogLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_dialog_loyalty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout params and is not attached.
    return ViewDataBinding.<FragmentDialogLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_dialog_loyalty, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_dialog_loyalty instead of inflating a new one.
   */
  public static FragmentDialogLoyaltyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogLoyaltyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_dialog_loyalty.
    return (FragmentDialogLoyaltyBinding)bind(component, view, R.layout.fragment_dialog_loyalty);
  }
}
