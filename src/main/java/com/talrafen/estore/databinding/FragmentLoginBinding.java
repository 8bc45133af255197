/*
 * Holds typed references to the views of the fragment_login layout and two bindable variables: the
 * login model and the click listener. Its static factories either inflate that layout or wrap a
 * view that is already inflated. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which calls into
 * ViewDataBinding to build the concrete subclass. The variable setters are abstract, so the
 * subclass decides how a new value is stored and when the views are refreshed.
 */
package com.talrafen.estore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.listener.AuthClickListener;
import com.talrafen.estore.auth.model.LoginModel;
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final RobotoBoldButton btnLoginSubmit;

  @NonNull
  public final RobotoRegularTextView btnReg;

  @NonNull
  public final RobotoRegularTextView btnRegAnonymousAccess;

  @NonNull
  public final RobotoRegularTextView loginEmailTitle;

  @NonNull
  public final EditText loginPass;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final AppCompatSpinner operatorSpinner;

  /**
   * The subclass reads this during rebinds, and getLogin returns it unchanged. Assigning it
   * directly schedules no refresh, so set it through setLogin.
   */
  @Bindable
  protected LoginModel mLogin;

  @Bindable
  protected AuthClickListener mClick;

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoBoldButton btnLoginSubmit, RobotoRegularTextView btnReg,
      RobotoRegularTextView btnRegAnonymousAccess, RobotoRegularTextView loginEmailTitle,
      EditText loginPass, EditText loginPhone, AppCompatSpinner operatorSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginSubmit = btnLoginSubmit;
    this.btnReg = btnReg;
    this.btnRegAnonymousAccess = btnRegAnonymousAccess;
    this.loginEmailTitle = loginEmailTitle;
    this.loginPass = loginPass;
    this.loginPhone = loginPhone;
    this.operatorSpinner = operatorSpinner;
  }

  public abstract void setLogin(@Nullable LoginModel login);

  @Nullable
  public LoginModel getLogin() {
    return mLogin;
  }

  public abstract void setClick(@Nullable AuthClickListener click);

  @Nullable
  public AuthClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root at once. With false, root only
    // supplies layout params and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params and stays detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_loyalty's sibling layout fragment_login and
    // casts the base ViewDataBinding result back to this type.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
