/*
 * Binds the views of the fragment_profile layout into one object whose final fields hold each
 * required child, so callers reach them without repeated lookups. Callers either use an inflate
 * overload, which inflates the layout and passes the new root to bind, or call bind directly on a
 * root that is already inflated. bind looks up each required id beneath the root in a fixed order.
 * It stops at the first id it cannot find and throws a NullPointerException naming it; otherwise
 * it hands every view to the private constructor. The root must be a ConstraintLayout, and getRoot
 * and the layout_2 field expose that same object.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvalio.smartersprolive.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/**
 * Only bind creates instances, because the constructor is private. Every field is final and set
 * once, so a binding stays tied to the single view tree it was built from.
 */
public final class FragmentProfileBinding {
  /**
   * The private root is exposed only through getRoot; the public layout_2 field points at the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView announcementsTitle;

  @NonNull
  public final ConstraintLayout clAddPlaylist;

  @NonNull
  public final ConstraintLayout clProfileName;

  @NonNull
  public final ConstraintLayout clRefreshContent;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final ConstraintLayout clSwitchPlaylist;

  @NonNull
  public final LinearLayout containerVersion;

  @NonNull
  public final TextView emptyAnnouncements;

  /**
   * Typed as plain View, so a widget of any class under this id satisfies the lookup; the same
   * holds for the other emptyView fields.
   */
  @NonNull
  public final View emptyView1;

  @NonNull
  public final View emptyView11;

  @NonNull
  public final View emptyView111;

  @NonNull
  public final View emptyView2;

  @NonNull
  public final View emptyView22;

  @NonNull
  public final View emptyView222;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivAddPlaylist;

  @NonNull
  public final ImageView ivMyAccount;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSwitchPlaylist;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is the same reference as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final DpadRecyclerView rvAnnouncements;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvAddPlaylist;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSwitchPlaylist;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters arrive in field order and no checks are made here; the constructor relies on bind
   * having already confirmed that every view is non-null.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announcementsTitle, @NonNull ConstraintLayout clAddPlaylist,
      @NonNull ConstraintLayout clProfileName, @NonNull ConstraintLayout clRefreshContent,
      @NonNull ConstraintLayout clSettings, @NonNull ConstraintLayout clSwitchPlaylist,
      @NonNull LinearLayout containerVersion, @NonNull TextView emptyAnnouncements,
      @NonNull View emptyView1, @NonNull View emptyView11, @NonNull View emptyView111,
      @NonNull View emptyView2, @NonNull View emptyView22, @NonNull View emptyView222,
      @NonNull Guideline guidelineCenter, @NonNull ImageView ivAddPlaylist,
      @NonNull ImageView ivMyAccount, @NonNull ImageView ivSettings,
      @NonNull ImageView ivSwitchPlaylist, @NonNull ConstraintLayout layout2,
      @NonNull DpadRecyclerView rvAnnouncements, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvAddPlaylist, @NonNull TextView tvMyAccount,
      @NonNull TextView tvProfileName, @NonNull TextView tvSettings,
      @NonNull TextView tvSwitchPlaylist, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.announcementsTitle = announcementsTitle;
    this.clAddPlaylist = clAddPlaylist;
    this.clProfileName = clProfileName;
    this.clRefreshContent = clRefreshContent;
    this.clSettings = clSettings;
    this.clSwitchPlaylist = clSwitchPlaylist;
    this.containerVersion = containerVersion;
    this.emptyAnnouncements = emptyAnnouncements;
    this.emptyView1 = emptyView1;
    this.emptyView11 = emptyView11;
    this.emptyView111 = emptyView111;
    this.emptyView2 = emptyView2;
    this.emptyView22 = emptyView22;
    this.emptyView222 = emptyView222;
    this.guidelineCenter = guidelineCenter;
    this.ivAddPlaylist = ivAddPlaylist;
    this.ivMyAccount = ivMyAccount;
    this.ivSettings = ivSettings;
    this.ivSwitchPlaylist = ivSwitchPlaylist;
    // The parameter named layout2 is stored under the field name layout_2.
    this.layout_2 = layout2;
    this.rvAnnouncements = rvAnnouncements;
    this.shimmerLayout = shimmerLayout;
    this.tvAddPlaylist = tvAddPlaylist;
    this.tvMyAccount = tvMyAccount;
    this.tvProfileName = tvProfileName;
    this.tvSettings = tvSettings;
    this.tvSwitchPlaylist = tvSwitchPlaylist;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the exact view that bind received, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root gets no layout params
   * from one and is left unattached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. The parent is still passed so the root's layout params are built from it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout holding every required id among its
   * descendants. The lookups run in a fixed order, so only the first missing id is ever reported.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block gives a single exit for failures. Each break skips the return and jumps
    // to the throw with id still holding the failing id, so the code after the block runs only
    // when a lookup has failed.
    missingId: {
      id = R.id.announcements_title;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      TextView announcementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementsTitle == null) {
        break missingId;
      }

      id = R.id.cl_add_playlist;
      ConstraintLayout clAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (clAddPlaylist == null) {
        break missingId;
      }

      id = R.id.cl_profile_name;
      ConstraintLayout clProfileName = ViewBindings.findChildViewById(rootView, id);
      if (clProfileName == null) {
        break missingId;
      }

      id = R.id.cl_refresh_content;
      ConstraintLayout clRefreshContent = ViewBindings.findChildViewById(rootView, id);
      if (clRefreshContent == null) {
        break missingId;
      }

      id = R.id.cl_settings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.cl_switch_playlist;
      ConstraintLayout clSwitchPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchPlaylist == null) {
        break missingId;
      }

      id = R.id.container_version;
      LinearLayout containerVersion = ViewBindings.findChildViewById(rootView, id);
      if (containerVersion == null) {
        break missingId;
      }

      id = R.id.empty_announcements;
      TextView emptyAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnnouncements == null) {
        break missingId;
      }

      id = R.id.empty_view_1;
      View emptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.empty_view_11;
      View emptyView11 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView11 == null) {
        break missingId;
      }

      id = R.id.empty_view_111;
      View emptyView111 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView111 == null) {
        break missingId;
      }

      id = R.id.empty_view_2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.empty_view_22;
      View emptyView22 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView22 == null) {
        break missingId;
      }

      id = R.id.empty_view_222;
      View emptyView222 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView222 == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.iv_add_playlist;
      ImageView ivAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_my_account;
      ImageView ivMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAccount == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_switch_playlist;
      ImageView ivSwitchPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPlaylist == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id. This cast comes after eighteen
      // lookups, so if the root has the wrong type but an earlier id is missing, the missing-id
      // error is reported first.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.rv_announcements;
      DpadRecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_playlist;
      TextView tvAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_my_account;
      TextView tvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccount == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_switch_playlist;
      TextView tvSwitchPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and layout_2 end up as
      // the same object.
      return new FragmentProfileBinding((ConstraintLayout) rootView, announcementsTitle,
          clAddPlaylist, clProfileName, clRefreshContent, clSettings, clSwitchPlaylist,
          containerVersion, emptyAnnouncements, emptyView1, emptyView11, emptyView111, emptyView2,
          emptyView22, emptyView222, guidelineCenter, ivAddPlaylist, ivMyAccount, ivSettings,
          ivSwitchPlaylist, layout2, rvAnnouncements, shimmerLayout, tvAddPlaylist, tvMyAccount,
          tvProfileName, tvSettings, tvSwitchPlaylist, tvVersion);
    }
    // The String missingId and the block label share a name without clashing, since Java keeps
    // labels and variables apart. Example: if tv_settings is absent, every lookup up to
    // tv_profile_name succeeds, id is left as R.id.tv_settings, and getResourceName returns its
    // full package:id/tv_settings form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers do not have to
    // declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
