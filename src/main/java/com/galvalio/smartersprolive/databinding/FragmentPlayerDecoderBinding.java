/*
 * Binds the fragment_player_decoder layout under a ConstraintLayout root. It has a hardware
 * decoder row and a software decoder row, each a LinearLayout with a RadioButton and a TextView,
 * and an ImageView named ivBack. inflate builds the view tree and delegates to bind. bind resolves
 * the seven children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlayerDecoderBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout containerHardwareDecoder;

  public final LinearLayout containerSoftwareDecoder;

  public final ImageView ivBack;

  /**
   * The two RadioButtons are stored independently; nothing in this class keeps them mutually
   * exclusive.
   */
  public final RadioButton rbHardwareDecoder;

  public final RadioButton rbSoftwareDecoder;

  public final TextView tvHardwareDecoder;

  public final TextView tvSoftwareDecoder;

  private FragmentPlayerDecoderBinding(ConstraintLayout rootView, LinearLayout containerHardwareDecoder, LinearLayout containerSoftwareDecoder, ImageView ivBack, RadioButton rbHardwareDecoder, RadioButton rbSoftwareDecoder, TextView tvHardwareDecoder, TextView tvSoftwareDecoder) {
    this.rootView = rootView;
    this.containerHardwareDecoder = containerHardwareDecoder;
    this.containerSoftwareDecoder = containerSoftwareDecoder;
    this.ivBack = ivBack;
    this.rbHardwareDecoder = rbHardwareDecoder;
    this.rbSoftwareDecoder = rbSoftwareDecoder;
    this.tvHardwareDecoder = tvHardwareDecoder;
    this.tvSoftwareDecoder = tvSoftwareDecoder;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with a null parent and false.
   */
  public static FragmentPlayerDecoderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree with attachToRoot false and adds it to parent only on request. parent must be
   * non-null when attachToParent is true.
   */
  public static FragmentPlayerDecoderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player_decoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id first and then looks up the view, so the reported ID is the first one
   * missing in this order. Example: if container_software_decoder is absent, id is left as that ID
   * and ivBack onward are never searched.
   */
  public static FragmentPlayerDecoderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container_hardware_decoder;
      LinearLayout containerHardwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (containerHardwareDecoder == null) {
        break missingId;
      }

      id = R.id.container_software_decoder;
      LinearLayout containerSoftwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (containerSoftwareDecoder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_hardware_decoder;
      RadioButton rbHardwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (rbHardwareDecoder == null) {
        break missingId;
      }

      id = R.id.rb_software_decoder;
      RadioButton rbSoftwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (rbSoftwareDecoder == null) {
        break missingId;
      }

      id = R.id.tv_hardware_decoder;
      TextView tvHardwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareDecoder == null) {
        break missingId;
      }

      id = R.id.tv_software_decoder;
      TextView tvSoftwareDecoder = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareDecoder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPlayerDecoderBinding((ConstraintLayout) rootView, containerHardwareDecoder, containerSoftwareDecoder, ivBack, rbHardwareDecoder, rbSoftwareDecoder, tvHardwareDecoder, tvSoftwareDecoder);
    }
    // Converts the failed ID into a package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
