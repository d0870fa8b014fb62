/*
 * Holds typed references to fifteen views of the fragment_article layout, whose root is a
 * RelativeLayout. inflate builds the tree and hands the root to bind, which runs fifteen lookups
 * in declaration order and passes the results, all non-null, to the private constructor. The views
 * are a LinearLayout, a NoScrollViewPager, five RelativeLayout and ImageView pairs, two
 * ShapeLinearLayout fields and a TextView. The fields are public and final, so callers read them
 * directly but cannot reassign them after binding.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.ralterix.android.tools.widget.NoScrollViewPager;
import com.ralterix.android.tools.widget.R;

public final class FragmentArticleBinding implements ViewBinding {
  /**
   * Not one of the fifteen looked-up views: this is the view passed to bind itself, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final NoScrollViewPager mustArticleVp;

  /**
   * Each of the five RelativeLayout fields from here on is declared right before an ImageView
   * field, and bind looks them up in that same alternating order.
   */
  @NonNull
  public final RelativeLayout mustHunLianAny;

  @NonNull
  public final ImageView mustHunLianBgAny;

  @NonNull
  public final RelativeLayout mustMingXingAny;

  @NonNull
  public final ImageView mustMingXingBgAny;

  @NonNull
  public final RelativeLayout mustOtherAny;

  @NonNull
  public final ImageView mustOtherBgAny;

  @NonNull
  public final RelativeLayout mustShiYeAny;

  @NonNull
  public final ImageView mustShiYeBgAny;

  @NonNull
  public final RelativeLayout mustYunShiAny;

  @NonNull
  public final ImageView mustYunShiBgAny;

  /**
   * Both line fields share the ShapeLinearLayout type. bind looks up sv_line_bottom before
   * sv_line_top, so if both are missing the error names the bottom one.
   */
  @NonNull
  public final ShapeLinearLayout svLineBottom;

  @NonNull
  public final ShapeLinearLayout svLineTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. Argument order matches field order; with many
   * parameters of the same type, swapping two would still compile but would mix up the views.
   */
  private FragmentArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTab, @NonNull NoScrollViewPager mustArticleVp,
      @NonNull RelativeLayout mustHunLianAny, @NonNull ImageView mustHunLianBgAny,
      @NonNull RelativeLayout mustMingXingAny, @NonNull ImageView mustMingXingBgAny,
      @NonNull RelativeLayout mustOtherAny, @NonNull ImageView mustOtherBgAny,
      @NonNull RelativeLayout mustShiYeAny, @NonNull ImageView mustShiYeBgAny,
      @NonNull RelativeLayout mustYunShiAny, @NonNull ImageView mustYunShiBgAny,
      @NonNull ShapeLinearLayout svLineBottom, @NonNull ShapeLinearLayout svLineTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutTab = layoutTab;
    this.mustArticleVp = mustArticleVp;
    this.mustHunLianAny = mustHunLianAny;
    this.mustHunLianBgAny = mustHunLianBgAny;
    this.mustMingXingAny = mustMingXingAny;
    this.mustMingXingBgAny = mustMingXingBgAny;
    this.mustOtherAny = mustOtherAny;
    this.mustOtherBgAny = mustOtherBgAny;
    this.mustShiYeAny = mustShiYeAny;
    this.mustShiYeBgAny = mustShiYeBgAny;
    this.mustYunShiAny = mustYunShiAny;
    this.mustYunShiBgAny = mustYunShiBgAny;
    this.svLineBottom = svLineBottom;
    this.svLineTop = svLineTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root RelativeLayout's layout_ attributes are not resolved
    // against a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added afterwards so root
    // stays the layout's own root, not parent, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Every lookup assigns id first, so a break leaves id at the failing view. For example, if
    // only must_ming_xing_bg_any is absent, five lookups succeed, the sixth breaks with that id,
    // and the last nine are never tried.
    missingId: {
      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.must_article_vp;
      NoScrollViewPager mustArticleVp = ViewBindings.findChildViewById(rootView, id);
      if (mustArticleVp == null) {
        break missingId;
      }

      id = R.id.must_hun_lian_any;
      RelativeLayout mustHunLianAny = ViewBindings.findChildViewById(rootView, id);
      if (mustHunLianAny == null) {
        break missingId;
      }

      id = R.id.must_hun_lian_bg_any;
      ImageView mustHunLianBgAny = ViewBindings.findChildViewById(rootView, id);
      if (mustHunLianBgAny == null) {
        break missingId;
      }

      id = R.id.must_ming_xing_any;
      RelativeLayout mustMingXingAny = ViewBindings.findChildViewById(rootView, id);
      if (mustMingXingAny == null) {
        break missingId;
      }

      id = R.id.must_ming_xing_bg_any;
      ImageView mustMingXingBgAny = ViewBindings.findChildViewById(rootView, id);
      if (mustMingXingBgAny == null) {
        break missingId;
      }

      id = R.id.must_other_any;
      RelativeLayout mustOtherAny = ViewBindings.findChildViewById(rootView, id);
      if (mustOtherAny == null) {
        break missingId;
      }

      id = R.id.must_other_bg_any;
      ImageView mustOtherBgAny = ViewBindings.findChildViewById(rootView, id);
      if (mustOtherBgAny == null) {
        break missingId;
      }

      id = R.id.must_shi_ye_any;
      RelativeLayout mustShiYeAny = ViewBindings.findChildViewById(rootView, id);
      if (mustShiYeAny == null) {
        break missingId;
      }

      id = R.id.must_shi_ye_bg_any;
      ImageView mustShiYeBgAny = ViewBindings.findChildViewById(rootView, id);
      if (mustShiYeBgAny == null) {
        break missingId;
      }

      id = R.id.must_yun_shi_any;
      RelativeLayout mustYunShiAny = ViewBindings.findChildViewById(rootView, id);
      if (mustYunShiAny == null) {
        break missingId;
      }

      id = R.id.must_yun_shi_bg_any;
      ImageView mustYunShiBgAny = ViewBindings.findChildViewById(rootView, id);
      if (mustYunShiBgAny == null) {
        break missingId;
      }

      id = R.id.sv_line_bottom;
      ShapeLinearLayout svLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (svLineBottom == null) {
        break missingId;
      }

      id = R.id.sv_line_top;
      ShapeLinearLayout svLineTop = ViewBindings.findChildViewById(rootView, id);
      if (svLineTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout; any other root type throws
      // ClassCastException after all fifteen lookups have succeeded.
      return new FragmentArticleBinding((RelativeLayout) rootView, layoutTab, mustArticleVp,
          mustHunLianAny, mustHunLianBgAny, mustMingXingAny, mustMingXingBgAny, mustOtherAny,
          mustOtherBgAny, mustShiYeAny, mustShiYeBgAny, mustYunShiAny, mustYunShiBgAny,
          svLineBottom, svLineTop, tvTitle);
    }
    // Turns the numeric id into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
