/*
 * Resolves a layout resource id plus an inflated root view into the matching ViewDataBinding
 * subclass, and answers the reverse questions of which layout a view tag names and which name a BR
 * id has. A request first passes through INTERNAL_LAYOUT_ID_LOOKUP, which turns the resource id
 * into a dense local code from 1 to 18. getDataBinder then switches on that code and checks the
 * view's tag string before constructing the binding. getLayoutId uses a second table keyed by
 * those same tag strings, so a tag that getDataBinder accepts maps back to the resource id it was
 * checked against. All tables are static and filled once in static initializers, and
 * collectDependencies gives the runtime one further mapper to consult.
 */
package com.valvivik.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ProfileBinding;
import app.binding.DatePickerDialogBinding;
import app.binding.EmptyStateListBindingImpl;
import app.binding.FitnessPreferencesBindingImpl;
import app.binding.GetStartedBinding;
import app.binding.InterestsBinding;
import app.binding.LogInBindingImpl;
import app.binding.NotificationSettingsBinding;
import app.binding.PayWallBindingImpl;
import app.binding.ReminderBinding;
import app.binding.ReadyBinding;
import app.binding.ReportLossBinding;
import app.binding.ResetPasswordBinding;
import app.binding.SettingsBinding;
import app.binding.SignUpBinding;
import app.binding.WebPageBinding;
import app.binding.WebViewBinding;
import app.binding.WelcomeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout this mapper knows appears in three places that must agree: a LAYOUT_ code with its
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder whose tag literal
 * matches, and an entry in InnerLayoutIdLookup. A layout added to only one of them stays unknown
 * to the others.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 and must stay above 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYIMPREGNANTDATEPICKER = 1;

  private static final int LAYOUT_ACTIVITYIMTRYINGTOCONCEIVE = 2;

  private static final int LAYOUT_BABY2BODYWEBVIEWFRAGMENT = 3;

  private static final int LAYOUT_EDITPROFILEFRAGMENT = 4;

  private static final int LAYOUT_FITNESSSTUDIOPREFERENCESFRAGMENT = 5;

  private static final int LAYOUT_GETSTARTEDFRAGMENT = 6;

  private static final int LAYOUT_GETSTARTEDHOWSIGNUPFRAGMENT = 7;

  private static final int LAYOUT_GETSTARTEDINTERESTFRAGMENT = 8;

  private static final int LAYOUT_GETSTARTEDSIGNUPFRAGMENT = 9;

  private static final int LAYOUT_GETSTARTEDTERMSANDCONDITIONS = 10;

  private static final int LAYOUT_HELPANDSUPPORTFRAGMENT = 11;

  private static final int LAYOUT_LOGINFRAGMENT = 12;

  private static final int LAYOUT_MANAGECONSENTFRAGMENT = 13;

  private static final int LAYOUT_MOREMENUFRAGMENT = 14;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 15;

  private static final int LAYOUT_PAYWALLFRAGMENT = 16;

  private static final int LAYOUT_REPORTALOSSFRAGMENT = 17;

  private static final int LAYOUT_RESETPASSWORDFRAGMENT = 18;

  /**
   * Keyed by R.layout id with the LAYOUT_ code as value, and filled once in the static block
   * below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each put ties one resource id to one local code. A resource id missing here makes both
    // getDataBinder overloads return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_pregnant_date_picker, LAYOUT_ACTIVITYIMPREGNANTDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_im_trying_to_conceive, LAYOUT_ACTIVITYIMTRYINGTOCONCEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baby2body_web_view_fragment, LAYOUT_BABY2BODYWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_fragment, LAYOUT_EDITPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fitness_studio_preferences_fragment, LAYOUT_FITNESSSTUDIOPREFERENCESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_started_fragment, LAYOUT_GETSTARTEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_started_how_signup_fragment, LAYOUT_GETSTARTEDHOWSIGNUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_started_interest_fragment, LAYOUT_GETSTARTEDINTERESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_started_signup_fragment, LAYOUT_GETSTARTEDSIGNUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_started_terms_and_conditions, LAYOUT_GETSTARTEDTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_and_support_fragment, LAYOUT_HELPANDSUPPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_consent_fragment, LAYOUT_MANAGECONSENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_fragment, LAYOUT_MOREMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, LAYOUT_NOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_wall_fragment, LAYOUT_PAYWALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_a_loss_fragment, LAYOUT_REPORTALOSSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password_fragment, LAYOUT_RESETPASSWORDFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The androidx base-adapters mapper is the only dependency returned, so the runtime can also
    // ask it for bindings and names that this mapper does not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not in the lookup; otherwise the view must carry the exact tag
   * string for that layout. For example, R.layout.login_fragment gives code 12. A view tagged
   * "layout/login_fragment_0" then yields a new LogInBindingImpl, while a view tagged
   * "layout/login_fragment_1" throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table comes back as 0, which skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check runs before the switch, so an untagged view fails with RuntimeException
      // even for a known layout and never reaches the per-layout message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIMPREGNANTDATEPICKER: {
          // Calling equals on the literal accepts only a tag equal to this exact text. A tag of
          // another type or with another suffix falls through to the throw.
          if ("layout/activity_im_pregnant_date_picker_0".equals(tag)) {
            return new DatePickerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_pregnant_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMTRYINGTOCONCEIVE: {
          if ("layout/activity_im_trying_to_conceive_0".equals(tag)) {
            return new ReadyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_trying_to_conceive is invalid. Received: " + tag);
        }
        case  LAYOUT_BABY2BODYWEBVIEWFRAGMENT: {
          if ("layout/baby2body_web_view_fragment_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for baby2body_web_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROFILEFRAGMENT: {
          if ("layout/edit_profile_fragment_0".equals(tag)) {
            // Binding class names differ from layout names here, as with edit_profile_fragment and
            // NotificationSettingsBinding, so the class used for a layout can only be read from
            // its case.
            return new NotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FITNESSSTUDIOPREFERENCESFRAGMENT: {
          if ("layout/fitness_studio_preferences_fragment_0".equals(tag)) {
            return new FitnessPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_studio_preferences_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GETSTARTEDFRAGMENT: {
          if ("layout/get_started_fragment_0".equals(tag)) {
            return new WelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for get_started_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GETSTARTEDHOWSIGNUPFRAGMENT: {
          if ("layout/get_started_how_signup_fragment_0".equals(tag)) {
            return new SignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for get_started_how_signup_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GETSTARTEDINTERESTFRAGMENT: {
          if ("layout/get_started_interest_fragment_0".equals(tag)) {
            return new InterestsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for get_started_interest_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GETSTARTEDSIGNUPFRAGMENT: {
          if ("layout/get_started_signup_fragment_0".equals(tag)) {
            return new GetStartedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for get_started_signup_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GETSTARTEDTERMSANDCONDITIONS: {
          if ("layout/get_started_terms_and_conditions_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for get_started_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPANDSUPPORTFRAGMENT: {
          if ("layout/help_and_support_fragment_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for help_and_support_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LogInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGECONSENTFRAGMENT: {
          if ("layout/manage_consent_fragment_0".equals(tag)) {
            return new EmptyStateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_consent_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREMENUFRAGMENT: {
          if ("layout/more_menu_fragment_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for more_menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSFRAGMENT: {
          if ("layout/notifications_fragment_0".equals(tag)) {
            return new ReminderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYWALLFRAGMENT: {
          if ("layout/pay_wall_fragment_0".equals(tag)) {
            return new PayWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_wall_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTALOSSFRAGMENT: {
          if ("layout/report_a_loss_fragment_0".equals(tag)) {
            return new ReportLossBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_a_loss_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPASSWORDFRAGMENT: {
          if ("layout/reset_password_fragment_0".equals(tag)) {
            return new ResetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_password_fragment is invalid. Received: " + tag);
        }
      }
    }
    // The table's values are all in 1 to 18 and each of those has a case that returns or throws,
    // so this line is reached when layoutId is not in the table.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null at once. For a known layout only
   * views[0] is checked, and a null tag there throws. In every other case the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a BR field id into its name through InnerBrLookup. SparseArray.get yields null for an id
   * that is not listed.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/login_fragment_0" returns
   * R.layout.login_fragment. A null tag or any unlisted string returns 0, the same value the
   * layout table uses for unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the two BR ids this mapper can name. The class loads, and its table fills, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Keys are the exact tag strings checked in getDataBinder and values are the resource ids. Each
   * string here must match its case's literal character for character, or getLayoutId and
   * getDataBinder will disagree; the table fills on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_im_pregnant_date_picker_0", R.layout.activity_im_pregnant_date_picker);
      sKeys.put("layout/activity_im_trying_to_conceive_0", R.layout.activity_im_trying_to_conceive);
      sKeys.put("layout/baby2body_web_view_fragment_0", R.layout.baby2body_web_view_fragment);
      sKeys.put("layout/edit_profile_fragment_0", R.layout.edit_profile_fragment);
      sKeys.put("layout/fitness_studio_preferences_fragment_0", R.layout.fitness_studio_preferences_fragment);
      sKeys.put("layout/get_started_fragment_0", R.layout.get_started_fragment);
      sKeys.put("layout/get_started_how_signup_fragment_0", R.layout.get_started_how_signup_fragment);
      sKeys.put("layout/get_started_interest_fragment_0", R.layout.get_started_interest_fragment);
      sKeys.put("layout/get_started_signup_fragment_0", R.layout.get_started_signup_fragment);
      sKeys.put("layout/get_started_terms_and_conditions_0", R.layout.get_started_terms_and_conditions);
      sKeys.put("layout/help_and_support_fragment_0", R.layout.help_and_support_fragment);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/manage_consent_fragment_0", R.layout.manage_consent_fragment);
      sKeys.put("layout/more_menu_fragment_0", R.layout.more_menu_fragment);
      sKeys.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      sKeys.put("layout/pay_wall_fragment_0", R.layout.pay_wall_fragment);
      sKeys.put("layout/report_a_loss_fragment_0", R.layout.report_a_loss_fragment);
      sKeys.put("layout/reset_password_fragment_0", R.layout.reset_password_fragment);
    }
  }
}
