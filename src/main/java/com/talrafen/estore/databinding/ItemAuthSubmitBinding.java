/*
 * Declares the typed holder for the item_auth_submit layout, exposing its login text, submit
 * button and checkbox. It also holds two bound values, a SubmitItem and an AuthClickListener. Each
 * value is read through a plain getter and written through an abstract setter, so a subclass can
 * flag it for rebinding. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, and the shorter overloads supply DataBindingUtil's default component.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.AuthClickListener;
import com.talrafen.estore.auth.model.SubmitItem;
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;

public abstract class ItemAuthSubmitBinding extends ViewDataBinding {
  @NonNull
  public final RobotoRegularTextView btnLogin;

  @NonNull
  public final RobotoBoldButton btnRegSubmit;

  @NonNull
  public final AppCompatCheckBox spamCheckbox;

  /**
   * Bound value whose checkbox state the subclass shows; it is also passed along with checkbox
   * clicks, and may be null.
   */
  @Bindable
  protected SubmitItem mSubmit;

  /**
   * Target of the button and checkbox clicks the subclass wires up; while it is null, those clicks
   * reach nothing.
   */
  @Bindable
  protected AuthClickListener mClick;

  protected ItemAuthSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoRegularTextView btnLogin, RobotoBoldButton btnRegSubmit,
      AppCompatCheckBox spamCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegSubmit = btnRegSubmit;
    this.spamCheckbox = spamCheckbox;
  }

  public abstract void setSubmit(@Nullable SubmitItem submit);

  @Nullable
  public SubmitItem getSubmit() {
    return mSubmit;
  }

  public abstract void setClick(@Nullable AuthClickListener click);

  @Nullable
  public AuthClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ItemAuthSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAuthSubmitBinding>inflateInternal(inflater, R.layout.item_auth_submit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAuthSubmitBinding>inflateInternal(inflater, R.layout.item_auth_submit, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated; the cast expects that view to come from
   * item_auth_submit.
   */
  public static ItemAuthSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuthSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAuthSubmitBinding)bind(component, view, R.layout.item_auth_submit);
  }
}
