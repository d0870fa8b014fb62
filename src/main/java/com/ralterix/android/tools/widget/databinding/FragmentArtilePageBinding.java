/*
 * Connects the fragment_artile_page layout to a RecyclerView and a SmartRefreshLayout found by id
 * under a LinearLayout root. inflate creates the views and calls bind, which checks the
 * RecyclerView first and the refresh layout second, then stores both with the root in an immutable
 * holder.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.tools.widget.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentArtilePageBinding implements ViewBinding {
  /**
   * The root itself, returned by getRoot as a LinearLayout. bind casts the passed view to this
   * type, so a different root throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mustArticleListRv;

  @NonNull
  public final SmartRefreshLayout mustSmartRefreshSrl;

  private FragmentArtilePageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mustArticleListRv, @NonNull SmartRefreshLayout mustSmartRefreshSrl) {
    this.rootView = rootView;
    this.mustArticleListRv = mustArticleListRv;
    this.mustSmartRefreshSrl = mustSmartRefreshSrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps root as the layout's own
    // root. Passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_artile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtilePageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // On a break, id is whichever lookup returned null. If neither view is present, only the
    // RecyclerView id is reported, because the refresh layout is never looked up.
    missingId: {
      id = R.id.must_article_list_rv;
      RecyclerView mustArticleListRv = ViewBindings.findChildViewById(rootView, id);
      if (mustArticleListRv == null) {
        break missingId;
      }

      id = R.id.must_smart_refresh_srl;
      SmartRefreshLayout mustSmartRefreshSrl = ViewBindings.findChildViewById(rootView, id);
      if (mustSmartRefreshSrl == null) {
        break missingId;
      }

      return new FragmentArtilePageBinding((LinearLayout) rootView, mustArticleListRv,
          mustSmartRefreshSrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
