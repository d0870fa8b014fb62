/*
 * Places the splash ad's view in a container so that it fills the container and replaces whatever
 * was there. It returns quietly if the ad, the container or the view is missing.
 */
package ks.mediation.adapter;

import android.view.View;
import android.view.ViewGroup;

public final class SplashViewRunnable implements Runnable {

  public final AdSplashLoader.SplashHolder holder;
  public final ViewGroup container;

  public SplashViewRunnable(AdSplashLoader.SplashHolder holder, ViewGroup container) {
    this.holder = holder;
    this.container = container;
  }

  @Override public final void run() {
    AdSplashLoader.SplashHolder h = holder;
    if (h.splashAd == null || container == null) {
      return;
    }

    View splashView = h.splashAd.getView(container.getContext(), new SplashInteractionListener(h));
    if (splashView == null) {
      return;
    }

    // A view can have only one parent, so it is detached first; adding it while still attached
    // would throw.
    if (splashView.getParent() instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) splashView.getParent();
      parent.removeView(splashView);
    }

    // The -1 values are MATCH_PARENT, so the view fills the container in both dimensions.
    splashView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    container.removeAllViews();
    container.addView(splashView);
  }
}
