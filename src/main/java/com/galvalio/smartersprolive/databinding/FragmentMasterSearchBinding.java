/*
 * Connects the views of the fragment_master_search layout to typed, final fields, using the same
 * lookups as the fragment_master_search_2 binding but exposing the root as a field called layout.
 * Both inflate methods end in bind, which checks eight children by id in a fixed order and throws
 * a NullPointerException naming the first one missing. A binding therefore exists only when every
 * view is present and the root is a ConstraintLayout.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.utils.SpeechOrbViewCustom;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class FragmentMasterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerNoContent;

  @NonNull
  public final EditText etSearch;

  /**
   * The public name is layout, although the constructor parameter and the local in bind are called
   * layoutRoot; it holds the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View palleteOverlayView;

  @NonNull
  public final View palleteShadowOverlay;

  @NonNull
  public final View posterBGColorPalleteView;

  @NonNull
  public final DpadRecyclerView rvSearchedRecords;

  @NonNull
  public final SpeechOrbViewCustom searchOrb;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; the layoutRoot
   * argument is stored in the field layout.
   */
  private FragmentMasterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerNoContent, @NonNull EditText etSearch,
      @NonNull ConstraintLayout layoutRoot, @NonNull View palleteOverlayView,
      @NonNull View palleteShadowOverlay, @NonNull View posterBGColorPalleteView,
      @NonNull DpadRecyclerView rvSearchedRecords, @NonNull SpeechOrbViewCustom searchOrb,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.containerNoContent = containerNoContent;
    this.etSearch = etSearch;
    this.layout = layoutRoot;
    this.palleteOverlayView = palleteOverlayView;
    this.palleteShadowOverlay = palleteShadowOverlay;
    this.posterBGColorPalleteView = posterBGColorPalleteView;
    this.rvSearchedRecords = rvSearchedRecords;
    this.searchOrb = searchOrb;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; passing parent still lets the inflater build
    // matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_master_search, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out with id holding the id just tried, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.container_no_content;
      LinearLayout containerNoContent = ViewBindings.findChildViewById(rootView, id);
      if (containerNoContent == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // A cast instead of a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.palleteOverlayView;
      View palleteOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (palleteOverlayView == null) {
        break missingId;
      }

      id = R.id.palleteShadowOverlay;
      View palleteShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (palleteShadowOverlay == null) {
        break missingId;
      }

      id = R.id.posterBGColorPalleteView;
      View posterBGColorPalleteView = ViewBindings.findChildViewById(rootView, id);
      if (posterBGColorPalleteView == null) {
        break missingId;
      }

      id = R.id.rv_searched_records;
      DpadRecyclerView rvSearchedRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchedRecords == null) {
        break missingId;
      }

      id = R.id.search_orb;
      SpeechOrbViewCustom searchOrb = ViewBindings.findChildViewById(rootView, id);
      if (searchOrb == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      return new FragmentMasterSearchBinding((ConstraintLayout) rootView, containerNoContent,
          etSearch, layoutRoot, palleteOverlayView, palleteShadowOverlay, posterBGColorPalleteView,
          rvSearchedRecords, searchOrb, tvEmptyTitle);
    }
    // Converts the failing id to its package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
