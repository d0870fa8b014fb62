/*
 * Finds four child views of the activity_tips_detail layout and holds them in public final fields,
 * with a RelativeLayout as root. The inflate overloads inflate the layout and hand the result to
 * bind, which looks up each ID in turn and either builds the object or throws a
 * NullPointerException naming the first missing ID.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.tools.widget.R;

public final class ActivityTipsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView mustContentTv;

  @NonNull
  public final ImageView mustTitleBackAny;

  @NonNull
  public final TextView mustTitleTv;

  /**
   * Private, so instances come only from bind once all four views have been found.
   */
  private ActivityTipsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView mustContentTv,
      @NonNull ImageView mustTitleBackAny, @NonNull TextView mustTitleTv) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.mustContentTv = mustContentTv;
    this.mustTitleBackAny = mustTitleBackAny;
    this.mustTitleTv = mustTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; the optional attach happens on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_tips_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast; layoutTitle is another RelativeLayout,
   * found among the views below it.
   */
  @NonNull
  public static ActivityTipsDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects the four null checks into one exit that goes to the error code
    // after it.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view that was not found, so the
      // message names that view.
      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.must_content_tv;
      TextView mustContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mustContentTv == null) {
        break missingId;
      }

      id = R.id.must_title_back_any;
      ImageView mustTitleBackAny = ViewBindings.findChildViewById(rootView, id);
      if (mustTitleBackAny == null) {
        break missingId;
      }

      id = R.id.must_title_tv;
      TextView mustTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mustTitleTv == null) {
        break missingId;
      }

      // All four lookups found their views before this call.
      return new ActivityTipsDetailBinding((RelativeLayout) rootView, layoutTitle,
          mustContentTv, mustTitleBackAny, mustTitleTv);
    }
    // getResourceName turns the failing int ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
