/*
 * Fills LawLeftFragment's easyrecycleview from the fragment's root view and later sets it back to
 * null. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.ellemex.yes.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LawLeftFragment_ViewBinding implements Unbinder {
  private LawLeftFragment target;

  @UiThread
  public LawLeftFragment_ViewBinding(LawLeftFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id, or if it is not an EasyRecyclerView.
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyrecycleview = null;
  }
}
