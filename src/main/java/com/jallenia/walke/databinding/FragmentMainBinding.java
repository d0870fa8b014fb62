/*
 * Gives the home tab its views as public final fields, each set once in the constructor and never
 * changed. The constructor's doc names FragmentMainBindingImpl as the class that passes the views
 * in. They arrive in constructor order, and the root and component go up to ViewDataBinding.
 * Callers get an instance through bind, which goes through DataBindingUtil, and then read the
 * fields directly. The seven seize-gold levels are nested ViewStormItemBinding objects rather than
 * views, so their views are reached through each nested binding's own fields.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * fragment_main: the home tab. Today's steps and their exchange, the four top gold bubbles, the
 * seven seize-gold levels, the entries to the games and tasks, the withdraw countdown, today in
 * history and the feed ad container.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * Declared as a FrameLayout, so anything shown in it is added as a child view rather than set
     * as content.
     */
    @NonNull public final FrameLayout layoutH5;
    /**
     * There are four top frames but only three tvTopGold text fields, so flTop4 has no matching
     * text field in this binding.
     */
    @NonNull public final FrameLayout flTop1;
    @NonNull public final FrameLayout flTop2;
    @NonNull public final FrameLayout flTop3;
    @NonNull public final FrameLayout flTop4;
    @NonNull public final ImageView ivClockIn;
    /**
     * Typed FrameLayout despite its iv prefix, so image calls such as setImageResource do not
     * apply to it.
     */
    @NonNull public final FrameLayout ivPhoneLottery;
    @NonNull public final ImageView ivStandard;
    /**
     * A TextView, not an ImageView, whatever its prefix suggests; set its text or drawables, not
     * an image.
     */
    @NonNull public final TextView ivTopTurntable;
    /**
     * An ImageView, unlike lavPeopleRun and lottieGuide, so Lottie animation calls cannot be made
     * on it.
     */
    @NonNull public final ImageView lavDoubleGold;
    @NonNull public final LottieAnimationView lavPeopleRun;
    @NonNull public final RelativeLayout layoutAward;
    @NonNull public final ConstraintLayout layoutClockIn;
    @NonNull public final ConstraintLayout layoutDetail;
    @NonNull public final ConstraintLayout layoutDouble;
    @NonNull public final ConstraintLayout layoutExercise;
    @NonNull public final ConstraintLayout layoutGua;
    @NonNull public final LinearLayout layoutHistory;
    @NonNull public final LinearLayout layoutItem;
    @NonNull public final ConstraintLayout layoutLuckyWheel;
    @NonNull public final ConstraintLayout layoutPhoneLocation;
    @NonNull public final ConstraintLayout layoutStandard;
    @NonNull public final LinearLayout llAdContent;
    @NonNull public final ShapeLinearLayout llDaily;
    @NonNull public final LinearLayout llStep;
    @NonNull public final LottieAnimationView lottieGuide;
    /**
     * The binding only holds this list; its adapter and layout manager are not set anywhere in
     * this class.
     */
    @NonNull public final RecyclerView todayRecyclerView;
    @NonNull public final RelativeLayout rlTimer;
    /**
     * Nested bindings for the seven levels; each is stored as passed, and none is observed by this
     * binding.
     */
    @NonNull public final ViewStormItemBinding seizeGold1;
    @NonNull public final ViewStormItemBinding seizeGold2;
    @NonNull public final ViewStormItemBinding seizeGold3;
    @NonNull public final ViewStormItemBinding seizeGold4;
    @NonNull public final ViewStormItemBinding seizeGold5;
    @NonNull public final ViewStormItemBinding seizeGold6;
    @NonNull public final ViewStormItemBinding seizeGold7;
    @NonNull public final ShapeTextView stvTip;
    @NonNull public final TextView tvGetgold;
    @NonNull public final TextView tvSportRecord;
    @NonNull public final TextView tvStepDate;
    @NonNull public final TextView tvTimer;
    @NonNull public final TextView tvTodaySteps;
    @NonNull public final TextView tvTopGold1;
    @NonNull public final TextView tvTopGold2;
    @NonNull public final TextView tvTopGold3;
    @NonNull public final TextView tvWithdraw;

    /** The views in the order FragmentMainBindingImpl passes them. */
    public FragmentMainBinding(Object _bindingComponent, View _root, FrameLayout layoutH5, FrameLayout flTop1,
            FrameLayout flTop2, FrameLayout flTop3, FrameLayout flTop4, ImageView ivClockIn, FrameLayout ivPhoneLottery,
            ImageView ivStandard, TextView ivTopTurntable, ImageView lavDoubleGold, LottieAnimationView lavPeopleRun,
            RelativeLayout layoutAward, ConstraintLayout layoutClockIn, ConstraintLayout layoutDetail,
            ConstraintLayout layoutDouble, ConstraintLayout layoutExercise, ConstraintLayout layoutGua,
            LinearLayout layoutHistory, LinearLayout layoutItem, ConstraintLayout layoutLuckyWheel,
            ConstraintLayout layoutPhoneLocation, ConstraintLayout layoutStandard, LinearLayout llAdContent,
            ShapeLinearLayout llDaily, LinearLayout llStep, LottieAnimationView lottieGuide,
            RecyclerView todayRecyclerView, RelativeLayout rlTimer, ViewStormItemBinding seizeGold1,
            ViewStormItemBinding seizeGold2, ViewStormItemBinding seizeGold3, ViewStormItemBinding seizeGold4,
            ViewStormItemBinding seizeGold5, ViewStormItemBinding seizeGold6, ViewStormItemBinding seizeGold7,
            ShapeTextView stvTip, TextView tvGetgold, TextView tvSportRecord, TextView tvStepDate, TextView tvTimer,
            TextView tvTodaySteps, TextView tvTopGold1, TextView tvTopGold2, TextView tvTopGold3, TextView tvWithdraw) {
        // A local field count of 0 means the binding tracks no observable fields, so nothing here
        // triggers a rebind on its own.
        super(_bindingComponent, _root, 0);
        // Many parameters share a type (ten ConstraintLayouts or FrameLayouts, thirteen
        // TextViews), so swapping two arguments still compiles. The swap would silently store one
        // view in another's field, which is why the constructor's order must match its caller's
        // exactly.
        this.layoutH5 = layoutH5;
        this.flTop1 = flTop1;
        this.flTop2 = flTop2;
        this.flTop3 = flTop3;
        this.flTop4 = flTop4;
        this.ivClockIn = ivClockIn;
        this.ivPhoneLottery = ivPhoneLottery;
        this.ivStandard = ivStandard;
        this.ivTopTurntable = ivTopTurntable;
        this.lavDoubleGold = lavDoubleGold;
        this.lavPeopleRun = lavPeopleRun;
        this.layoutAward = layoutAward;
        this.layoutClockIn = layoutClockIn;
        this.layoutDetail = layoutDetail;
        this.layoutDouble = layoutDouble;
        this.layoutExercise = layoutExercise;
        this.layoutGua = layoutGua;
        this.layoutHistory = layoutHistory;
        this.layoutItem = layoutItem;
        this.layoutLuckyWheel = layoutLuckyWheel;
        this.layoutPhoneLocation = layoutPhoneLocation;
        this.layoutStandard = layoutStandard;
        this.llAdContent = llAdContent;
        this.llDaily = llDaily;
        this.llStep = llStep;
        this.lottieGuide = lottieGuide;
        this.todayRecyclerView = todayRecyclerView;
        this.rlTimer = rlTimer;
        this.seizeGold1 = seizeGold1;
        this.seizeGold2 = seizeGold2;
        this.seizeGold3 = seizeGold3;
        this.seizeGold4 = seizeGold4;
        this.seizeGold5 = seizeGold5;
        this.seizeGold6 = seizeGold6;
        this.seizeGold7 = seizeGold7;
        this.stvTip = stvTip;
        this.tvGetgold = tvGetgold;
        this.tvSportRecord = tvSportRecord;
        this.tvStepDate = tvStepDate;
        this.tvTimer = tvTimer;
        this.tvTodaySteps = tvTodaySteps;
        this.tvTopGold1 = tvTopGold1;
        this.tvTopGold2 = tvTopGold2;
        this.tvTopGold3 = tvTopGold3;
        this.tvWithdraw = tvWithdraw;
    }

    /** Binds the inflated layout through the data binding mapper. */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View v) {
        // The generic result is cast to FragmentMainBinding on return. If the view's layout maps
        // to a different binding class, the call fails here with a ClassCastException.
        return DataBindingUtil.bind(v);
    }
}
