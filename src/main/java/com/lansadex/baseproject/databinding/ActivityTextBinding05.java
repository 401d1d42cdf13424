/*
 * Turns a layout resource into a holder with its LinearLayout root and one TextView. The simple
 * inflate defaults to no parent and no attach and delegates to the full inflate. The full inflate
 * inflates, attaches only on request, and calls bind, which either constructs the holder or throws
 * when the TextView is absent.
 */
package com.lansadex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.baseproject.R;

public final class ActivityTextBinding05 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ActivityTextBinding05(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextBinding05 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding05 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view, so the explicit addView below
    // is the only attach. Calling with attachToParent true and a null parent would fail there.
    View root = inflater.inflate(R.layout.comhyhzbcbgudcom_hyhz_bcbgud_hecryg6_activity_ylsifb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding05 bind(@NonNull View rootView) {
    // Leaves the block only when the view is missing, then reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_text_hbzugy;
      // The search covers the root's descendants and returns null when this id is not among them.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ActivityTextBinding05((LinearLayout) rootView, tvText);
    }
    // This line runs only after the break, and the exception names the missing view by its
    // resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
