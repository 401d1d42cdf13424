/*
 * Holds typed references to the views of the tools_activity_compass layout: a LinearLayout root
 * with an ad frame, a compass image and text, and a location layout and text. inflate builds the
 * layout and passes its root to bind, which finds the five views by ID and throws if any is
 * missing, so no field is ever null.
 */
package com.lansadex.module_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_tools.R;

public final class ToolsActivityCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final TextView tvCompass;

  @NonNull
  public final TextView tvLocation;

  private ToolsActivityCompassBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad,
      @NonNull ImageView ivCompass, @NonNull LinearLayout layoutLocation,
      @NonNull TextView tvCompass, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.ad = ad;
    this.ivCompass = ivCompass;
    this.layoutLocation = layoutLocation;
    this.tvCompass = tvCompass;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only gives layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tools_activity_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsActivityCompassBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the error below names whichever view was absent.
    int id;
    // A null lookup breaks out to the error; the return inside runs only when all five views
    // exist.
    missingId: {
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.iv_compass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.tv_compass;
      TextView tvCompass = ViewBindings.findChildViewById(rootView, id);
      if (tvCompass == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ToolsActivityCompassBinding((LinearLayout) rootView, ad, ivCompass,
          layoutLocation, tvCompass, tvLocation);
    }
    // The numeric ID becomes its resource name, package:id/name, in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
