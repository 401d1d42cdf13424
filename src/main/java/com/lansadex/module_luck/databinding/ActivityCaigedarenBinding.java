/*
 * Holds typed references to the views of the activity_caigedaren layout: a LinearLayout root with
 * an ad frame, number and time texts, a play image and its layout, and a RecyclerView. inflate
 * builds the layout and passes its root to bind, which finds each view by ID and throws if any is
 * absent, so a binding never holds a null field. Callers use the public fields and getRoot().
 */
package com.lansadex.module_luck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_luck.R;

public final class ActivityCaigedarenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final TextView correctNumber;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView timeText;

  private ActivityCaigedarenBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad,
      @NonNull TextView correctNumber, @NonNull TextView currentNumber,
      @NonNull ImageView playImg, @NonNull LinearLayout playLayout, @NonNull RecyclerView rv,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.ad = ad;
    this.correctNumber = correctNumber;
    this.currentNumber = currentNumber;
    this.playImg = playImg;
    this.playLayout = playLayout;
    this.rv = rv;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaigedarenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaigedarenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent only supplies layout params; addView then attaches it
    // if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_caigedaren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaigedarenBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it still names the missing view.
    int id;
    // Each null lookup breaks out of this labeled block to the error below; the return inside it
    // runs only when all seven views are found.
    missingId: {
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.correct_number;
      TextView correctNumber = ViewBindings.findChildViewById(rootView, id);
      if (correctNumber == null) {
        break missingId;
      }

      id = R.id.current_number;
      TextView currentNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new ActivityCaigedarenBinding((LinearLayout) rootView, ad, correctNumber,
          currentNumber, playImg, playLayout, rv, timeText);
    }
    // getResourceName turns the numeric ID into a full name of the form package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
