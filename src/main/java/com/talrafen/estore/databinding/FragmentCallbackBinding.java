/*
 * Typed handle for the fragment_callback layout. It exposes the layout's id-bearing views as final
 * fields and holds two bindable variables: a CallbackBindObj whose fields feed the name, phone,
 * comment and description views, and a CallbackFragment that receives the confirm click.
 * FragmentCallbackBindingImpl implements the abstract setters and schedules the view updates. The
 * static inflate and bind methods all resolve through R.layout.fragment_callback.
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

import com.google.android.material.textfield.TextInputLayout;
import com.talrafen.estore.R;
import com.talrafen.estore.callback.CallbackFragment;
import com.talrafen.estore.callback.model.CallbackBindObj;
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;

public abstract class FragmentCallbackBinding extends ViewDataBinding {
  @NonNull
  public final RobotoBoldButton btnCallbackConfirm;

  @NonNull
  public final EditText callbackComment;

  @NonNull
  public final TextInputLayout callbackCommentTitleLayout;

  @NonNull
  public final RobotoRegularTextView callbackDescription;

  @NonNull
  public final EditText callbackNameField;

  @NonNull
  public final TextInputLayout callbackNameFieldLayout;

  @NonNull
  public final EditText callbackPhoneField;

  @NonNull
  public final TextInputLayout callbackPhoneFieldLayout;

  /**
   * Current form data, read when the views are filled and written back by the text watchers in
   * FragmentCallbackBindingImpl; may be null.
   */
  @Bindable
  protected CallbackBindObj mCallback;

  /**
   * Receives onSendCallbackClick with mCallback when the confirm button is pressed; when null,
   * presses do nothing.
   */
  @Bindable
  protected CallbackFragment mClick;

  /**
   * The views arrive already cast from the binding array and are stored once. _localFieldCount
   * sizes the base class's tracking of observable local fields, and FragmentCallbackBindingImpl
   * passes 0.
   */
  protected FragmentCallbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton btnCallbackConfirm, EditText callbackComment,
      TextInputLayout callbackCommentTitleLayout, RobotoRegularTextView callbackDescription,
      EditText callbackNameField, TextInputLayout callbackNameFieldLayout,
      EditText callbackPhoneField, TextInputLayout callbackPhoneFieldLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallbackConfirm = btnCallbackConfirm;
    this.callbackComment = callbackComment;
    this.callbackCommentTitleLayout = callbackCommentTitleLayout;
    this.callbackDescription = callbackDescription;
    this.callbackNameField = callbackNameField;
    this.callbackNameFieldLayout = callbackNameFieldLayout;
    this.callbackPhoneField = callbackPhoneField;
    this.callbackPhoneFieldLayout = callbackPhoneFieldLayout;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind instead of touching the
   * views directly.
   */
  public abstract void setCallback(@Nullable CallbackBindObj callback);

  @Nullable
  public CallbackBindObj getCallback() {
    return mCallback;
  }

  public abstract void setClick(@Nullable CallbackFragment click);

  @Nullable
  public CallbackFragment getClick() {
    return mClick;
  }

  /**
   * Inflates a new view tree using the default binding component set through DataBindingUtil.
   */
  @NonNull
  public static FragmentCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent lets inflation use its layout params even when attachToRoot is false.
    return ViewDataBinding.<FragmentCallbackBinding>inflateInternal(inflater, R.layout.fragment_callback, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root view gets no container layout params and is never attached.
   */
  @NonNull
  public static FragmentCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallbackBinding>inflateInternal(inflater, R.layout.fragment_callback, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_callback instead of inflating a new one.
   */
  public static FragmentCallbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_callback.
    return (FragmentCallbackBinding)bind(component, view, R.layout.fragment_callback);
  }
}
