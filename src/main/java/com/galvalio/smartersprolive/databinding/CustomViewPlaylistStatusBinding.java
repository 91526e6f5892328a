/*
 * Holds the close control, icon and two text views of the custom_view_playlist_status layout.
 * inflate loads the layout and hands the root to bind. bind looks up the four views in order and
 * either builds the holder or throws NullPointerException naming the first absent id.
 */
package com.galvalio.smartersprolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.smartersprolive.R;

import androidx.viewbinding.ViewBindings;

public final class CustomViewPlaylistStatusBinding {
  private final ConstraintLayout rootView;

  /**
   * The close control is a ConstraintLayout, so bind's cast fails with ClassCastException if the
   * layout gives this id a view of another type.
   */
  public final ConstraintLayout btnCloseDialog;

  public final ImageView iconPlaylistStatusTitle;

  public final TextView playlistStatus;

  public final TextView playlistStatusTitle;

  private CustomViewPlaylistStatusBinding(ConstraintLayout rootView,
      ConstraintLayout btnCloseDialog, ImageView iconPlaylistStatusTitle,
      TextView playlistStatus, TextView playlistStatusTitle) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.iconPlaylistStatusTitle = iconPlaylistStatusTitle;
    this.playlistStatus = playlistStatus;
    this.playlistStatusTitle = playlistStatusTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomViewPlaylistStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; addView does the attaching when
   * attachToParent is true, which then requires a non-null parent.
   */
  public static CustomViewPlaylistStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_playlist_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so if both playlist_status and playlist_status_title are
   * absent, the exception names playlist_status because it is checked first.
   */
  public static CustomViewPlaylistStatusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close_dialog;
      ConstraintLayout btnCloseDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.icon_playlist_status_title;
      ImageView iconPlaylistStatusTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconPlaylistStatusTitle == null) {
        break missingId;
      }

      id = R.id.playlist_status;
      TextView playlistStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistStatus == null) {
        break missingId;
      }

      id = R.id.playlist_status_title;
      TextView playlistStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistStatusTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found views; the root itself must be a ConstraintLayout
      // for this cast.
      return new CustomViewPlaylistStatusBinding((ConstraintLayout) rootView, btnCloseDialog,
          iconPlaylistStatusTitle, playlistStatus, playlistStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
