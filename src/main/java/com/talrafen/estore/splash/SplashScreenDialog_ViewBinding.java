/*
 * Binds SplashScreenDialog's progressBar to the view with the splash progress bar id, and fails if
 * that view is missing or has another type. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.talrafen.estore.splash;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.estore.R;

public class SplashScreenDialog_ViewBinding implements Unbinder {
  private SplashScreenDialog target;

  @UiThread
  public SplashScreenDialog_ViewBinding(SplashScreenDialog target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_splash_dialog, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
