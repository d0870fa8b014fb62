/*
 * Turns an inflated layout's root view into the binding object for that layout, for 39 layouts of
 * this module. It also turns a layout tag string back into the layout's resource id, and it names
 * binding-variable ids. A resource id is first looked up in layoutIds to get a small local number,
 * which picks a switch case. That case checks the root view's tag string before it builds the
 * binding. Some cases just call the binding's constructor with the view. The others collect the
 * layout's views into a slot-indexed array, pass chosen slots to the constructor, set every dirty
 * flag, clear root tags, attach the binding with Bindings.setRootTag and call invalidateAll. Four
 * places list the same 39 layouts and must be kept in step: layoutIds, the switch, the tag
 * literals and InnerLayoutIdLookup. An unknown id or tag gives null or 0, and collectDependencies
 * supplies two further mappers.
 */
package com.jallenia.walke;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindings;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.walke.databinding.ActivityAboutBindingImpl;
import com.jallenia.walke.databinding.ActivityBmiFlashearnBindingImpl;
import com.jallenia.walke.databinding.ActivityChooseLoginBindingImpl;
import com.jallenia.walke.databinding.ActivityClockInBindingImpl;
import com.jallenia.walke.databinding.ActivityDataCountBindingImpl;
import com.jallenia.walke.databinding.ActivityDeviceDetailsBindingImpl;
import com.jallenia.walke.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.walke.databinding.ActivityGuaguaBindingImpl;
import com.jallenia.walke.databinding.ActivityHealthClockInBindingImpl;
import com.jallenia.walke.databinding.ActivityIdiomBindingImpl;
import com.jallenia.walke.databinding.ActivityIpBindingImpl;
import com.jallenia.walke.databinding.ActivityMainBindingImpl;
import com.jallenia.walke.databinding.ActivityMyGoldBindingImpl;
import com.jallenia.walke.databinding.ActivityOpenRedEnvelopesBindingImpl;
import com.jallenia.walke.databinding.ActivityPersonalBindingImpl;
import com.jallenia.walke.databinding.ActivityPhoneLoginBindingImpl;
import com.jallenia.walke.databinding.ActivityRaceBindingImpl;
import com.jallenia.walke.databinding.ActivityRaceRuleBindingImpl;
import com.jallenia.walke.databinding.ActivitySettingBindingImpl;
import com.jallenia.walke.databinding.ActivitySplashBindingImpl;
import com.jallenia.walke.databinding.ActivitySportRecordBindingImpl;
import com.jallenia.walke.databinding.ActivityThirdBindingImpl;
import com.jallenia.walke.databinding.ActivityUnitConvertFlashearnBindingImpl;
import com.jallenia.walke.databinding.ActivityWithdrawBindingImpl;
import com.jallenia.walke.databinding.ActivityWxBindingImpl;
import com.jallenia.walke.databinding.ActivityZipCodeBindingImpl;
import com.jallenia.walke.databinding.DialogFreeAdBindingImpl;
import com.jallenia.walke.databinding.DialogRewardVideoTipBindingImpl;
import com.jallenia.walke.databinding.FragmentBmi004BindingImpl;
import com.jallenia.walke.databinding.FragmentEarnGoldBindingImpl;
import com.jallenia.walke.databinding.FragmentIdiomBindingImpl;
import com.jallenia.walke.databinding.FragmentLibBatteryInfoBindingImpl;
import com.jallenia.walke.databinding.FragmentLuckyBindingImpl;
import com.jallenia.walke.databinding.FragmentLuckyCapsuleBindingImpl;
import com.jallenia.walke.databinding.FragmentMainBindingImpl;
import com.jallenia.walke.databinding.FragmentMyBindingImpl;
import com.jallenia.walke.databinding.FragmentDorteViaBindingImpl;
import com.jallenia.walke.databinding.FragmentTabWallpaperBindingImpl;
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.jallenia.walke.databinding.ItemLuckBinding;
import com.jallenia.walke.databinding.ItemLuckyCapsuleBinding;
import com.jallenia.walke.databinding.ViewSignEarnItemBinding;
import com.jallenia.walke.databinding.ViewStormItemBinding;
import com.jallenia.walke.view.weight.CircleImageView;
import com.jallenia.walke.view.weight.HalfCircleView;
import com.jallenia.walke.view.weight.LineChartView;
import com.jallenia.walke.view.weight.MyTextView;
import com.csxh.health.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and run to 39 with no gaps or repeats. Each switch case keys on one of
   * them. A new layout needs a fresh positive constant here, a put in layoutIds, a case with its
   * tag literal, and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBMIFLASHEARN = 2;

  private static final int LAYOUT_ACTIVITYCHOOSELOGIN = 3;

  private static final int LAYOUT_ACTIVITYCLOCKIN = 4;

  private static final int LAYOUT_ACTIVITYDATACOUNT = 5;

  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 6;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYGUAGUA = 8;

  private static final int LAYOUT_ACTIVITYHEALTHCLOCKIN = 9;

  private static final int LAYOUT_ACTIVITYIDIOM = 10;

  private static final int LAYOUT_ACTIVITYIP = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMYGOLD = 13;

  private static final int LAYOUT_ACTIVITYOPENREDENVELOPES = 14;

  private static final int LAYOUT_ACTIVITYPERSONAL = 15;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 16;

  private static final int LAYOUT_ACTIVITYRACE = 17;

  private static final int LAYOUT_ACTIVITYRACERULE = 18;

  private static final int LAYOUT_ACTIVITYSETTING = 19;

  private static final int LAYOUT_ACTIVITYSPLASH = 20;

  private static final int LAYOUT_ACTIVITYSPORTRECORD = 21;

  private static final int LAYOUT_ACTIVITYTHIRD = 22;

  private static final int LAYOUT_ACTIVITYUNITCONVERTFLASHEARN = 23;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 24;

  private static final int LAYOUT_ACTIVITYWX = 25;

  private static final int LAYOUT_ACTIVITYZIPCODE = 26;

  private static final int LAYOUT_DIALOGFREEAD = 27;

  private static final int LAYOUT_DIALOGREWARDVIDEOTIP = 28;

  private static final int LAYOUT_FRAGMENTBMI004 = 29;

  private static final int LAYOUT_FRAGMENTEARNGOLD = 30;

  private static final int LAYOUT_FRAGMENTIDIOM = 31;

  private static final int LAYOUT_FRAGMENTLIBBATTERYINFO = 32;

  private static final int LAYOUT_FRAGMENTLUCKY = 33;

  private static final int LAYOUT_FRAGMENTLUCKYCAPSULE = 34;

  private static final int LAYOUT_FRAGMENTMAIN = 35;

  private static final int LAYOUT_FRAGMENTMY = 36;

  private static final int LAYOUT_FRAGMENTSTEPCLOCKIN = 37;

  private static final int LAYOUT_FRAGMENTTABWALLPAPER = 38;

  /**
   * This is the highest local id, 39. It equals the capacity given to layoutIds and to
   * InnerLayoutIdLookup.sKeys, and the number of entries each of them receives.
   */
  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 39;

  /**
   * The key is an R.layout resource id and the value is one of the local constants above. The
   * capacity of 39 equals the number of put calls in the static block, so the array is sized for
   * every entry from the start.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(39);

  static {
    // The order of these puts does not affect lookup, which goes by key. What matters is that each
    // local constant stored here has a case in getDataBinder that tests the same layout's tag.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_bmi_flashearn, LAYOUT_ACTIVITYBMIFLASHEARN);
    layoutIds.put(R.layout.activity_choose_login, LAYOUT_ACTIVITYCHOOSELOGIN);
    layoutIds.put(R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
    layoutIds.put(R.layout.activity_data_count, LAYOUT_ACTIVITYDATACOUNT);
    layoutIds.put(R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_guagua, LAYOUT_ACTIVITYGUAGUA);
    layoutIds.put(R.layout.activity_health_clock_in, LAYOUT_ACTIVITYHEALTHCLOCKIN);
    layoutIds.put(R.layout.activity_idiom, LAYOUT_ACTIVITYIDIOM);
    layoutIds.put(R.layout.activity_ip, LAYOUT_ACTIVITYIP);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_my_gold, LAYOUT_ACTIVITYMYGOLD);
    layoutIds.put(R.layout.activity_open_red_envelopes, LAYOUT_ACTIVITYOPENREDENVELOPES);
    layoutIds.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    layoutIds.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    layoutIds.put(R.layout.activity_race, LAYOUT_ACTIVITYRACE);
    layoutIds.put(R.layout.activity_race_rule, LAYOUT_ACTIVITYRACERULE);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_sport_record, LAYOUT_ACTIVITYSPORTRECORD);
    layoutIds.put(R.layout.activity_third, LAYOUT_ACTIVITYTHIRD);
    layoutIds.put(R.layout.activity_unit_convert_flashearn, LAYOUT_ACTIVITYUNITCONVERTFLASHEARN);
    layoutIds.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    layoutIds.put(R.layout.activity_wx, LAYOUT_ACTIVITYWX);
    layoutIds.put(R.layout.activity_zip_code, LAYOUT_ACTIVITYZIPCODE);
    layoutIds.put(R.layout.dialog_free_ad, LAYOUT_DIALOGFREEAD);
    layoutIds.put(R.layout.dialog_reward_video_tip, LAYOUT_DIALOGREWARDVIDEOTIP);
    layoutIds.put(R.layout.fragment_bmi_004, LAYOUT_FRAGMENTBMI004);
    layoutIds.put(R.layout.fragment_earn_gold, LAYOUT_FRAGMENTEARNGOLD);
    layoutIds.put(R.layout.fragment_idiom, LAYOUT_FRAGMENTIDIOM);
    layoutIds.put(R.layout.fragment_lib_battery_info, LAYOUT_FRAGMENTLIBBATTERYINFO);
    layoutIds.put(R.layout.fragment_lucky, LAYOUT_FRAGMENTLUCKY);
    layoutIds.put(R.layout.fragment_lucky_capsule, LAYOUT_FRAGMENTLUCKYCAPSULE);
    layoutIds.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIds.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    // fragment_step_clockin is stored as LAYOUT_FRAGMENTSTEPCLOCKIN. That case builds a
    // FragmentDorteViaBindingImpl, so when tracing this screen, search by the layout constant
    // rather than by the binding class name.
    layoutIds.put(R.layout.fragment_step_clockin, LAYOUT_FRAGMENTSTEPCLOCKIN);
    layoutIds.put(R.layout.fragment_tab_wallpaper, LAYOUT_FRAGMENTTABWALLPAPER);
    layoutIds.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
  }

  /**
   * Each call builds a new two-element list, sized exactly for its two mappers. One is the
   * library's base-adapter mapper and the other is the mapper from com.jallenia.base. A caller
   * that combines mappers can consult these for ids that this class does not hold.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jallenia.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Produces the binding for one inflated root view. The steps are resource id, then local id,
   * then case, then tag check, then construction. For example, R.layout.activity_main gives 12,
   * which selects LAYOUT_ACTIVITYMAIN, and that case accepts only the tag layout/activity_main_0.
   * A known layout throws RuntimeException if the root has no tag. It throws
   * IllegalArgumentException, with the layout name and the received tag, if the tag differs from
   * that one literal.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Because the local ids start at 1,
    // the test below separates this module's layouts from any other resource id. An unknown id
    // skips the tag read entirely and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with the string literal through String.equals. A tag
      // that is not a String, or that has a different suffix, never matches and ends in that
      // layout's IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases take one of two forms. The short form hands view and component to a constructor that
      // does its own setup. The long form calls Bindings.mapBindings for a slot array and passes
      // slots to the constructor. It then sets the dirty field to -1L, clears root tags, calls
      // Bindings.setRootTag and finally invalidateAll, in that order.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            // Short-form constructors take view first and component second. That is the reverse of
            // the long-form constructors below, which take component first.
            return new ActivityAboutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMIFLASHEARN: {
          if ("layout/activity_bmi_flashearn_0".equals(tag)) {
            // Apart from the tag check, this method does no setup for short-form cases. Any
            // mapping, flag setting or invalidation for these layouts happens inside the binding
            // class.
            return new ActivityBmiFlashearnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_bmi_flashearn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELOGIN: {
          if ("layout/activity_choose_login_0".equals(tag)) {
            return new ActivityChooseLoginBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_choose_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOCKIN: {
          if ("layout/activity_clock_in_0".equals(tag)) {
            // The count passed here is 19, while the highest slot read below is 17. Every
            // long-form case passes a count larger than any slot index it reads, so keep that
            // relation when a slot is added to a layout.
            Object[] bindings = Bindings.mapBindings(component, view, 19, null,
                ActivityClockInBindingImpl.sViewsWithIds);
            // Argument order follows the constructor, not the slot number. Slot 1 comes first and
            // slot 0, the ScrollView, comes tenth. Swapping two arguments of the same type, such
            // as two TextViews, still compiles but hands the binding the wrong view.
            ActivityClockInBindingImpl impl = new ActivityClockInBindingImpl(component, view,
                (ImageView) bindings[1], (ImageView) bindings[15], (ImageView) bindings[16],
                (ImageView) bindings[17], (ImageView) bindings[13], (RelativeLayout) bindings[12],
                (LinearLayout) bindings[6], (RelativeLayout) bindings[4], (RelativeLayout) bindings[3],
                (ScrollView) bindings[0], (TextView) bindings[14], (TextView) bindings[11],
                (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[9]);
            // -1L has all 64 bits set, so every bit the binding may test reads as dirty. The field
            // is set before the binding is attached to the view and before invalidateAll runs.
            impl.mDirtyFlags = -1L;
            // scrollRoot is read back from the new binding, so its constructor must have filled
            // that field. If it did not, this call throws NullPointerException.
            impl.scrollRoot.setTag(null);
            // Every long-form case calls setRootTag after clearing root tags and before
            // invalidateAll. Keep that order when adding or editing a case so all cases stay
            // alike.
            Bindings.setRootTag(impl, view);
            // invalidateAll is the ViewDataBinding call that marks all binding expressions invalid
            // and requests a rebind. The binding is returned right after it.
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATACOUNT: {
          if ("layout/activity_data_count_0".equals(tag)) {
            return new ActivityDataCountBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_data_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAILS: {
          if ("layout/activity_device_details_0".equals(tag)) {
            return new ActivityDeviceDetailsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            // This is the only short-form case that uses the component, view, 0 signature. The
            // same signature appears in some long-form cases after mapping, but here no
            // mapBindings call comes before it.
            return new ActivityFeedbackBindingImpl(component, view, 0);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUAGUA: {
          if ("layout/activity_guagua_0".equals(tag)) {
            return new ActivityGuaguaBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_guagua is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHCLOCKIN: {
          if ("layout/activity_health_clock_in_0".equals(tag)) {
            return new ActivityHealthClockInBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_health_clock_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDIOM: {
          if ("layout/activity_idiom_0".equals(tag)) {
            return new ActivityIdiomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIP: {
          if ("layout/activity_ip_0".equals(tag)) {
            return new ActivityIpBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_ip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // Three slots are mapped. Slot 0 is passed as the second view argument, then read back
            // below as rootLayout to clear its tag. Slot 1 must be a ViewPager2 and slot 2 a
            // LinearLayout.
            Object[] bindings = Bindings.mapBindings(component, view, 3, null,
                ActivityMainBindingImpl.sViewsWithIds);
            ActivityMainBindingImpl impl = new ActivityMainBindingImpl(component, view,
                (LinearLayout) bindings[2], (LinearLayout) bindings[0], (ViewPager2) bindings[1]);
            impl.mDirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGOLD: {
          if ("layout/activity_my_gold_0".equals(tag)) {
            return new ActivityMyGoldBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_my_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENREDENVELOPES: {
          if ("layout/activity_open_red_envelopes_0".equals(tag)) {
            return new ActivityOpenRedEnvelopesBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_open_red_envelopes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACE: {
          if ("layout/activity_race_0".equals(tag)) {
            return new ActivityRaceBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_race is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACERULE: {
          if ("layout/activity_race_rule_0".equals(tag)) {
            return new ActivityRaceRuleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_race_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPORTRECORD: {
          if ("layout/activity_sport_record_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 11, null,
                ActivitySportRecordBindingImpl.sViewsWithIds);
            // Slots 1, 4, 8 and 10 are mapped but not passed on. Slot 0 is cast to LinearLayout
            // only to clear its tag, and the cast throws ClassCastException if the layout's root
            // becomes another type. Slot 9 must be the LineChartView.
            ActivitySportRecordBindingImpl impl = new ActivitySportRecordBindingImpl(component, view,
                (ImageView) bindings[2], (LineChartView) bindings[9], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[7]);
            impl.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for activity_sport_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRD: {
          if ("layout/activity_third_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 2, null,
                ActivityThirdBindingImpl.sViewsWithIds);
            // The binding is built from component, view and 0, with no mapped views. Of the
            // two-slot array, only the RelativeLayout root at slot 0 is used, and only for its
            // tag.
            ActivityThirdBindingImpl impl = new ActivityThirdBindingImpl(component, view, 0);
            impl.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for activity_third is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERTFLASHEARN: {
          if ("layout/activity_unit_convert_flashearn_0".equals(tag)) {
            return new ActivityUnitConvertFlashearnBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_unit_convert_flashearn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWX: {
          if ("layout/activity_wx_0".equals(tag)) {
            // One slot is mapped and null is passed instead of an sViewsWithIds table. Only the
            // root LinearLayoutCompat at slot 0 is read.
            Object[] bindings = Bindings.mapBindings(component, view, 1, null, null);
            ActivityWxBindingImpl impl = new ActivityWxBindingImpl(component, view, 0);
            impl.mDirtyFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZIPCODE: {
          if ("layout/activity_zip_code_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 10, null,
                ActivityZipCodeBindingImpl.sViewsWithIds);
            // Ten slots are mapped, but the constructor receives none of them. Only the
            // ConstraintLayout root at slot 0 is touched, to clear its tag.
            ActivityZipCodeBindingImpl impl = new ActivityZipCodeBindingImpl(component, view, 0);
            impl.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for activity_zip_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFREEAD: {
          if ("layout/dialog_free_ad_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 12, null,
                DialogFreeAdBindingImpl.sViewsWithIds);
            // This case has the same shape as zip_code but with twelve slots. Again only slot 0, a
            // ConstraintLayout root, is used after construction.
            DialogFreeAdBindingImpl impl = new DialogFreeAdBindingImpl(component, view, 0);
            impl.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for dialog_free_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDVIDEOTIP: {
          if ("layout/dialog_reward_video_tip_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 2, null,
                DialogRewardVideoTipBindingImpl.sViewsWithIds);
            // Slot 1, a TextView, is the only child handed over. Slot 0, a FrameLayout, is the
            // root whose tag is cleared below.
            DialogRewardVideoTipBindingImpl impl = new DialogRewardVideoTipBindingImpl(component, view,
                (TextView) bindings[1]);
            impl.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for dialog_reward_video_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBMI004: {
          if ("layout/fragment_bmi_004_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 7, null,
                FragmentBmi004BindingImpl.sViewsWithIds);
            // Slot 1 is passed as a plain View, and slots 3 and 4 must be EditText. Slot 2 is
            // mapped but not used, and slot 0 is the LinearLayout root cleared afterwards.
            FragmentBmi004BindingImpl impl = new FragmentBmi004BindingImpl(component, view,
                (TextView) bindings[5], (EditText) bindings[3], (EditText) bindings[4],
                (View) bindings[1], (TextView) bindings[6]);
            impl.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_bmi_004 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARNGOLD: {
          if ("layout/fragment_earn_gold_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 19, null,
                FragmentEarnGoldBindingImpl.sViewsWithIds);
            // Slots 2 to 8 hold included item layouts. Each non-null one is wrapped with
            // ViewSignEarnItemBinding.bind and a null slot passes null, so any of the seven
            // include arguments may arrive as null.
            FragmentEarnGoldBindingImpl impl = new FragmentEarnGoldBindingImpl(component, view,
                (LinearLayout) bindings[14], (RecyclerView) bindings[17], (RecyclerView) bindings[18],
                (LinearLayout) bindings[16], (LinearLayout) bindings[11], (NestedScrollView) bindings[9],
                bindings[2] != null ? ViewSignEarnItemBinding.bind((View) bindings[2]) : null,
                bindings[3] != null ? ViewSignEarnItemBinding.bind((View) bindings[3]) : null,
                bindings[4] != null ? ViewSignEarnItemBinding.bind((View) bindings[4]) : null,
                bindings[5] != null ? ViewSignEarnItemBinding.bind((View) bindings[5]) : null,
                bindings[6] != null ? ViewSignEarnItemBinding.bind((View) bindings[6]) : null,
                bindings[7] != null ? ViewSignEarnItemBinding.bind((View) bindings[7]) : null,
                bindings[8] != null ? ViewSignEarnItemBinding.bind((View) bindings[8]) : null,
                (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[15]);
            // Two views lose their tags after this: the root at slot 0 and the LinearLayout at
            // slot 1. Neither of them is a constructor argument.
            impl.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            ((LinearLayout) bindings[1]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_earn_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDIOM: {
          if ("layout/fragment_idiom_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 22, null,
                FragmentIdiomBindingImpl.sViewsWithIds);
            // The constructor takes slots 5, 6, 7, 9, 11, 13 and 15 to 21. Slots 1 to 4, 8, 10, 12
            // and 14 are mapped but not used. Slot 6 must be a ProgressBar and slot 16 a
            // RecyclerView.
            FragmentIdiomBindingImpl impl = new FragmentIdiomBindingImpl(component, view,
                (ImageView) bindings[7], (LinearLayout) bindings[21], (ProgressBar) bindings[6],
                (RecyclerView) bindings[16], (TextView) bindings[15], (TextView) bindings[5],
                (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[20]);
            // This binding keeps its flags in idiomDirtyFlags, not mDirtyFlags. The field name
            // differs between binding classes here, so copy it from the class when adding or
            // changing a case.
            impl.idiomDirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBBATTERYINFO: {
          if ("layout/fragment_lib_battery_info_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 5, null,
                FragmentLibBatteryInfoBindingImpl.sViewsWithIds);
            // The binding is built from component, view and 0. Of five mapped slots, only the
            // ShapeLinearLayout root at slot 0 is used, and its flags live in batteryDirtyFlags.
            FragmentLibBatteryInfoBindingImpl impl = new FragmentLibBatteryInfoBindingImpl(component, view, 0);
            impl.batteryDirtyFlags = -1L;
            ((ShapeLinearLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_lib_battery_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUCKY: {
          if ("layout/fragment_lucky_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 22, null,
                FragmentLuckyBindingImpl.sViewsWithIds);
            // Eight included layouts sit in slots 2 to 9 and are wrapped with ItemLuckBinding.bind
            // when present. Slot 16 must be a MyTextView and slot 10 is passed as a plain View.
            FragmentLuckyBindingImpl impl = new FragmentLuckyBindingImpl(component, view,
                (FrameLayout) bindings[13], (ImageView) bindings[12], (LinearLayout) bindings[21],
                (ImageView) bindings[14], (View) bindings[10], (ProgressBar) bindings[19],
                bindings[2] != null ? ItemLuckBinding.bind((View) bindings[2]) : null,
                bindings[3] != null ? ItemLuckBinding.bind((View) bindings[3]) : null,
                bindings[4] != null ? ItemLuckBinding.bind((View) bindings[4]) : null,
                bindings[5] != null ? ItemLuckBinding.bind((View) bindings[5]) : null,
                bindings[6] != null ? ItemLuckBinding.bind((View) bindings[6]) : null,
                bindings[7] != null ? ItemLuckBinding.bind((View) bindings[7]) : null,
                bindings[8] != null ? ItemLuckBinding.bind((View) bindings[8]) : null,
                bindings[9] != null ? ItemLuckBinding.bind((View) bindings[9]) : null,
                (TextView) bindings[20], (MyTextView) bindings[16], (TextView) bindings[18],
                (TextView) bindings[15]);
            // Flags go into luckyDirtyFlags. Then both the ScrollView at slot 0 and the
            // ConstraintLayout at slot 1 have their tags cleared, although slot 1 is not a
            // constructor argument.
            impl.luckyDirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            ((ConstraintLayout) bindings[1]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_lucky is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUCKYCAPSULE: {
          if ("layout/fragment_lucky_capsule_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 17, null,
                FragmentLuckyCapsuleBindingImpl.sViewsWithIds);
            // The included capsule items are bound but not kept by this binding
            if (bindings[2] != null) {
              ItemLuckyCapsuleBinding.bind((View) bindings[2]);
            }
            if (bindings[3] != null) {
              ItemLuckyCapsuleBinding.bind((View) bindings[3]);
            }
            if (bindings[4] != null) {
              ItemLuckyCapsuleBinding.bind((View) bindings[4]);
            }
            if (bindings[5] != null) {
              ItemLuckyCapsuleBinding.bind((View) bindings[5]);
            }
            if (bindings[6] != null) {
              ItemLuckyCapsuleBinding.bind((View) bindings[6]);
            }
            if (bindings[7] != null) {
              ItemLuckyCapsuleBinding.bind((View) bindings[7]);
            }
            if (bindings[8] != null) {
              ItemLuckyCapsuleBinding.bind((View) bindings[8]);
            }
            if (bindings[9] != null) {
              ItemLuckyCapsuleBinding.bind((View) bindings[9]);
            }
            // Construction comes after the eight bind calls. The binding takes component, view and
            // 0, so none of the seventeen mapped slots reach it. Its flag field is
            // capsuleDirtyFlags.
            FragmentLuckyCapsuleBindingImpl impl = new FragmentLuckyCapsuleBindingImpl(component, view, 0);
            impl.capsuleDirtyFlags = -1L;
            ((NestedScrollView) bindings[0]).setTag(null);
            ((LinearLayout) bindings[1]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_lucky_capsule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            // This is the largest layout in the mapper, with 54 slots, and slot 53 is the highest
            // one read. Slots 2 to 8 are included item layouts, each wrapped by
            // ViewStormItemBinding.bind when non-null and passed as null otherwise.
            Object[] bindings = Bindings.mapBindings(component, view, 54, null,
                FragmentMainBindingImpl.sViewsWithIds);
            // Slots 28 and 31 must be LottieAnimationView, slot 50 a ShapeLinearLayout and slot 24
            // a ShapeTextView. If the layout changes any of these view types, the casts throw
            // ClassCastException when the binding is built.
            FragmentMainBindingImpl impl = new FragmentMainBindingImpl(component, view,
                (FrameLayout) bindings[30], (FrameLayout) bindings[14], (FrameLayout) bindings[16],
                (FrameLayout) bindings[12], (FrameLayout) bindings[21], (ImageView) bindings[46],
                (FrameLayout) bindings[18], (ImageView) bindings[36], (TextView) bindings[20],
                (ImageView) bindings[23], (LottieAnimationView) bindings[31], (RelativeLayout) bindings[10],
                (ConstraintLayout) bindings[45], (ConstraintLayout) bindings[47], (ConstraintLayout) bindings[22],
                (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[34], (LinearLayout) bindings[33],
                (LinearLayout) bindings[38], (ConstraintLayout) bindings[39], (ConstraintLayout) bindings[48],
                (ConstraintLayout) bindings[35], (LinearLayout) bindings[49], (ShapeLinearLayout) bindings[50],
                (LinearLayout) bindings[1], (LottieAnimationView) bindings[28], (RecyclerView) bindings[51],
                (RelativeLayout) bindings[52],
                bindings[2] != null ? ViewStormItemBinding.bind((View) bindings[2]) : null,
                bindings[3] != null ? ViewStormItemBinding.bind((View) bindings[3]) : null,
                bindings[4] != null ? ViewStormItemBinding.bind((View) bindings[4]) : null,
                bindings[5] != null ? ViewStormItemBinding.bind((View) bindings[5]) : null,
                bindings[6] != null ? ViewStormItemBinding.bind((View) bindings[6]) : null,
                bindings[7] != null ? ViewStormItemBinding.bind((View) bindings[7]) : null,
                bindings[8] != null ? ViewStormItemBinding.bind((View) bindings[8]) : null,
                (ShapeTextView) bindings[24], (TextView) bindings[32], (TextView) bindings[26],
                (TextView) bindings[25], (TextView) bindings[53], (TextView) bindings[29],
                (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[13],
                (TextView) bindings[11]);
            // The flags go into mainDirtyFlags, this class's own field, before the two tags below
            // are cleared.
            impl.mainDirtyFlags = -1L;
            // Two views are cleared here: the one held as llStep and the root in slot 0.
            impl.llStep.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 29, null,
                FragmentMyBindingImpl.sViewsWithIds);
            // Slot 3 must be a CircleImageView, slot 10 a ShapeRelativeLayout, and slots 9 and 19
            // ShapeTextView. These types are checked only by the casts here, at the moment the
            // binding is built.
            FragmentMyBindingImpl impl = new FragmentMyBindingImpl(component, view,
                (CircleImageView) bindings[3], (ImageView) bindings[20], (ImageView) bindings[1],
                (LinearLayout) bindings[22], (LinearLayout) bindings[23], (LinearLayout) bindings[24],
                (ShapeRelativeLayout) bindings[10], (LinearLayout) bindings[6], (LinearLayout) bindings[4],
                (ShapeTextView) bindings[19], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[27],
                (TextView) bindings[17], (TextView) bindings[14], (ShapeTextView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[7]);
            impl.myDirtyFlags = -1L;
            ((ScrollView) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTEPCLOCKIN: {
          if ("layout/fragment_step_clockin_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 23, null,
                FragmentDorteViaBindingImpl.sViewsWithIds);
            // The constructor takes 21 views from 23 slots, the second most after fragment_main,
            // and slot 12 must be a HalfCircleView. Slot 1 is unused, and slot 0, a
            // ShapeConstraintLayout root, is cleared below but not passed on.
            FragmentDorteViaBindingImpl impl = new FragmentDorteViaBindingImpl(component, view,
                (ConstraintLayout) bindings[11], (FrameLayout) bindings[22], (HalfCircleView) bindings[12],
                (ImageView) bindings[20], (ImageView) bindings[9], (ImageView) bindings[7],
                (LinearLayout) bindings[17], (ShapeLinearLayout) bindings[19], (LinearLayout) bindings[6],
                (ShapeLinearLayout) bindings[10], (TextView) bindings[16], (TextView) bindings[13],
                (TextView) bindings[18], (TextView) bindings[14], (TextView) bindings[21],
                (TextView) bindings[15], (ShapeTextView) bindings[8], (TextView) bindings[5],
                (TextView) bindings[3], (ShapeTextView) bindings[4], (ShapeTextView) bindings[2]);
            impl.mDirtyFlags = -1L;
            ((ShapeConstraintLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_step_clockin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABWALLPAPER: {
          if ("layout/fragment_tab_wallpaper_0".equals(tag)) {
            // One slot is mapped with no sViewsWithIds table, and slot 0, a FrameLayout, goes
            // straight into the constructor. rootLayout is then read back from the binding to
            // clear its tag.
            FragmentTabWallpaperBindingImpl impl = new FragmentTabWallpaperBindingImpl(component, view,
                (FrameLayout) Bindings.mapBindings(component, view, 1, null, null)[0]);
            impl.mDirtyFlags = -1L;
            impl.rootLayout.setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for fragment_tab_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            Object[] bindings = Bindings.mapBindings(component, view, 2, null,
                IncludeSplashLayoutLoadingBindingImpl.sViewsWithIds);
            // Two slots are mapped: the root LinearLayout at slot 0, whose tag is cleared, and the
            // ProgressBar at slot 1, which is the only view the binding receives.
            IncludeSplashLayoutLoadingBindingImpl impl = new IncludeSplashLayoutLoadingBindingImpl(component,
                view, (ProgressBar) bindings[1]);
            impl.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            Bindings.setRootTag(impl, view);
            impl.invalidateAll();
            return impl;
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
      }
    }
    // Only an id missing from layoutIds reaches this line. Every one of the 39 cases above either
    // returns a binding or throws, so none of them falls through.
    return null;
  }

  /**
   * This overload takes an array of root views. Null or empty input returns null before any
   * lookup. For a known layout the tag comes from views[0], and a null tag throws
   * RuntimeException. The switch has no cases, so every other path ends in the final return null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        }
    }
    return null;
  }

  /**
   * This reverses the tag check. A tag string such as layout/fragment_my_0 maps to
   * R.layout.fragment_my through InnerLayoutIdLookup. A null tag returns 0 without a lookup, and
   * an unknown tag also returns 0, the same value layoutIds gives for an absent key.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test. Returning the map value directly would
    // throw NullPointerException for a tag that is not in the table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup, which holds only id 0 mapped to _all. SparseArray.get
   * returns null for any other id, and that null is passed back to the caller unchanged.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds a single entry, so its capacity is 1. Java initializes a nested class when it is first
   * used, so the static block runs on the first convertBrIdToString call, not when the outer class
   * loads.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This table is filled on the first getLayoutId call, since the nested class is initialized only
   * then. With a requested capacity of 39, HashMap rounds its table to 64 buckets, which gives a
   * resize threshold of 48 at the default load factor of 0.75. The 39 entries therefore load
   * without a resize.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Every key ends in _0 and equals the literal that the matching getDataBinder case tests.
      // Changing a key here but not in the switch makes the two methods disagree on which tag
      // belongs to that layout.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_bmi_flashearn_0", R.layout.activity_bmi_flashearn);
      sKeys.put("layout/activity_choose_login_0", R.layout.activity_choose_login);
      sKeys.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
      sKeys.put("layout/activity_data_count_0", R.layout.activity_data_count);
      sKeys.put("layout/activity_device_details_0", R.layout.activity_device_details);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_guagua_0", R.layout.activity_guagua);
      sKeys.put("layout/activity_health_clock_in_0", R.layout.activity_health_clock_in);
      sKeys.put("layout/activity_idiom_0", R.layout.activity_idiom);
      sKeys.put("layout/activity_ip_0", R.layout.activity_ip);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_gold_0", R.layout.activity_my_gold);
      sKeys.put("layout/activity_open_red_envelopes_0", R.layout.activity_open_red_envelopes);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_race_0", R.layout.activity_race);
      sKeys.put("layout/activity_race_rule_0", R.layout.activity_race_rule);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_sport_record_0", R.layout.activity_sport_record);
      sKeys.put("layout/activity_third_0", R.layout.activity_third);
      sKeys.put("layout/activity_unit_convert_flashearn_0", R.layout.activity_unit_convert_flashearn);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_wx_0", R.layout.activity_wx);
      sKeys.put("layout/activity_zip_code_0", R.layout.activity_zip_code);
      sKeys.put("layout/dialog_free_ad_0", R.layout.dialog_free_ad);
      sKeys.put("layout/dialog_reward_video_tip_0", R.layout.dialog_reward_video_tip);
      sKeys.put("layout/fragment_bmi_004_0", R.layout.fragment_bmi_004);
      sKeys.put("layout/fragment_earn_gold_0", R.layout.fragment_earn_gold);
      sKeys.put("layout/fragment_idiom_0", R.layout.fragment_idiom);
      sKeys.put("layout/fragment_lib_battery_info_0", R.layout.fragment_lib_battery_info);
      sKeys.put("layout/fragment_lucky_0", R.layout.fragment_lucky);
      sKeys.put("layout/fragment_lucky_capsule_0", R.layout.fragment_lucky_capsule);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_step_clockin_0", R.layout.fragment_step_clockin);
      sKeys.put("layout/fragment_tab_wallpaper_0", R.layout.fragment_tab_wallpaper);
      // This is the last of the 39 entries. This table, layoutIds and the switch list the same
      // layouts in the same order, which makes a missing or extra entry easy to spot by comparing
      // them side by side.
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
    }
  }
}
