/*
 * Wraps the item_caigeming_result layout, whose root view is itself the TextView exposed as
 * itemResult, so getRoot() and itemResult return the same object. inflate builds the layout and
 * hands its root to bind, which does no child lookup, only a cast.
 */
package com.lansadex.module_luck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lansadex.module_luck.R;

public final class ItemCaigemingResultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemResult;

  private ItemCaigemingResultBinding(@NonNull TextView rootView, @NonNull TextView itemResult) {
    this.rootView = rootView;
    this.itemResult = itemResult;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaigemingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaigemingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching on request needs a non-null parent.
    View root = inflater.inflate(R.layout.item_caigeming_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaigemingResultBinding bind(@NonNull View rootView) {
    // The layout's root is the option itself, so that disabling it stops its clicks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView itemResult = (TextView) rootView;

    // Both fields get the one root view.
    return new ItemCaigemingResultBinding((TextView) rootView, itemResult);
  }
}
