/*
 * Maps Android layout resource ids to data-binding objects for the 34 layouts listed here, and
 * maps tags and binding-variable ids back to names. A layout id from R.layout is first turned into
 * a small local id (1 to 34) through a static SparseIntArray. getDataBinder then switches on that
 * local id, checks that the root view's tag equals the tag string expected for that layout, and
 * constructs the matching binding class. getLayoutId works the other way, from tag string to
 * R.layout id, using a separate HashMap keyed by the same tag strings, and convertBrIdToString
 * turns variable ids into names. All tables are filled once in static initializers and are only
 * read afterwards.
 */
package com.drarivan.operation;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.drarivan.operation.databinding.ActivityAddExceptionBindingImpl;
import com.drarivan.operation.databinding.ActivityDealWithExceptionBindingImpl;
import com.drarivan.operation.databinding.ActivityExceptionBindingImpl;
import com.drarivan.operation.databinding.ActivityLocusBindingImpl;
import com.drarivan.operation.databinding.ActivityLoginBindingImpl;
import com.drarivan.operation.databinding.ActivityMainBindingImpl;
import com.drarivan.operation.databinding.ActivityRecordDetailBindingImpl;
import com.drarivan.operation.databinding.ActivitySearchParkBindingImpl;
import com.drarivan.operation.databinding.ActivityTestBindingImpl;
import com.drarivan.operation.databinding.ActivityTopBarBaseBindingImpl;
import com.drarivan.operation.databinding.ActivityWebBindingImpl;
import com.drarivan.operation.databinding.ActivityWelcomeBindingImpl;
import com.drarivan.operation.databinding.ActivityXunchangBindingImpl;
import com.drarivan.operation.databinding.ActivityXungangBindingImpl;
import com.drarivan.operation.databinding.ActivityXungangRecodeBindingImpl;
import com.drarivan.operation.databinding.ActivityYunyinggonggaoBindingImpl;
import com.drarivan.operation.databinding.DialogCommonTipsBindingImpl;
import com.drarivan.operation.databinding.DialogKaizhaBindingImpl;
import com.drarivan.operation.databinding.DialogReportExceptionBindingImpl;
import com.drarivan.operation.databinding.FragmentFirstPageBindingImpl;
import com.drarivan.operation.databinding.FragmentQtBindingImpl;
import com.drarivan.operation.databinding.FragmentRydwBindingImpl;
import com.drarivan.operation.databinding.FragmentYckzBindingImpl;
import com.drarivan.operation.databinding.FragmentYcsbBindingImpl;
import com.drarivan.operation.databinding.ItemCarParkBindingImpl;
import com.drarivan.operation.databinding.ItemHomeCustomerBindingImpl;
import com.drarivan.operation.databinding.ItemHomeLeaderBindingImpl;
import com.drarivan.operation.databinding.ItemPictureLayoutBindingImpl;
import com.drarivan.operation.databinding.ItemXungangBindingImpl;
import com.drarivan.operation.databinding.ItemXungangRecordBindingImpl;
import com.drarivan.operation.databinding.ItemYckzBindingImpl;
import com.drarivan.operation.databinding.ItemYcsbBindingImpl;
import com.drarivan.operation.databinding.ItemYyggBindingImpl;
import com.drarivan.operation.databinding.ViewPictrueBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance state, so every answer comes from the static tables below and from
 * the view or tag passed in; any number of instances give the same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 34 with no gaps and no repeats. The value 0 is left unused on
   * purpose, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as
   * "not one of these layouts". Adding a layout means a new constant, a lookup entry, a switch
   * case and a tag entry in InnerLayoutIdLookup, and all four must agree.
   */
  private static final int LAYOUT_ACTIVITYADDEXCEPTION = 1;

  private static final int LAYOUT_ACTIVITYDEALWITHEXCEPTION = 2;

  private static final int LAYOUT_ACTIVITYEXCEPTION = 3;

  private static final int LAYOUT_ACTIVITYLOCUS = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYRECORDDETAIL = 7;

  private static final int LAYOUT_ACTIVITYSEARCHPARK = 8;

  private static final int LAYOUT_ACTIVITYTEST = 9;

  private static final int LAYOUT_ACTIVITYTOPBARBASE = 10;

  private static final int LAYOUT_ACTIVITYWEB = 11;

  private static final int LAYOUT_ACTIVITYWELCOME = 12;

  private static final int LAYOUT_ACTIVITYXUNCHANG = 13;

  private static final int LAYOUT_ACTIVITYXUNGANG = 14;

  private static final int LAYOUT_ACTIVITYXUNGANGRECODE = 15;

  private static final int LAYOUT_ACTIVITYYUNYINGGONGGAO = 16;

  private static final int LAYOUT_DIALOGCOMMONTIPS = 17;

  private static final int LAYOUT_DIALOGKAIZHA = 18;

  private static final int LAYOUT_DIALOGREPORTEXCEPTION = 19;

  private static final int LAYOUT_FRAGMENTFIRSTPAGE = 20;

  private static final int LAYOUT_FRAGMENTQT = 21;

  private static final int LAYOUT_FRAGMENTRYDW = 22;

  private static final int LAYOUT_FRAGMENTYCKZ = 23;

  private static final int LAYOUT_FRAGMENTYCSB = 24;

  private static final int LAYOUT_ITEMCARPARK = 25;

  private static final int LAYOUT_ITEMHOMECUSTOMER = 26;

  private static final int LAYOUT_ITEMHOMELEADER = 27;

  private static final int LAYOUT_ITEMPICTURELAYOUT = 28;

  private static final int LAYOUT_ITEMXUNGANG = 29;

  private static final int LAYOUT_ITEMXUNGANGRECORD = 30;

  private static final int LAYOUT_ITEMYCKZ = 31;

  private static final int LAYOUT_ITEMYCSB = 32;

  private static final int LAYOUT_ITEMYYGG = 33;

  private static final int LAYOUT_VIEWPICTRUE = 34;

  /**
   * Translates an R.layout resource id into the local id that the switch uses. It is sized at 34,
   * one slot for each layout put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs one R.layout id with its local constant. If an id were left out here,
    // getDataBinder would return null for that layout even though a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_exception, LAYOUT_ACTIVITYADDEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deal_with_exception, LAYOUT_ACTIVITYDEALWITHEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exception, LAYOUT_ACTIVITYEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_locus, LAYOUT_ACTIVITYLOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_detail, LAYOUT_ACTIVITYRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_park, LAYOUT_ACTIVITYSEARCHPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_bar_base, LAYOUT_ACTIVITYTOPBARBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xunchang, LAYOUT_ACTIVITYXUNCHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xungang, LAYOUT_ACTIVITYXUNGANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xungang_recode, LAYOUT_ACTIVITYXUNGANGRECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yunyinggonggao, LAYOUT_ACTIVITYYUNYINGGONGGAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_tips, LAYOUT_DIALOGCOMMONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kaizha, LAYOUT_DIALOGKAIZHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_exception, LAYOUT_DIALOGREPORTEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_page, LAYOUT_FRAGMENTFIRSTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qt, LAYOUT_FRAGMENTQT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rydw, LAYOUT_FRAGMENTRYDW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yckz, LAYOUT_FRAGMENTYCKZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ycsb, LAYOUT_FRAGMENTYCSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_park, LAYOUT_ITEMCARPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_customer, LAYOUT_ITEMHOMECUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_leader, LAYOUT_ITEMHOMELEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_layout, LAYOUT_ITEMPICTURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xungang, LAYOUT_ITEMXUNGANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xungang_record, LAYOUT_ITEMXUNGANGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yckz, LAYOUT_ITEMYCKZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ycsb, LAYOUT_ITEMYCSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_yygg, LAYOUT_ITEMYYGG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pictrue, LAYOUT_VIEWPICTRUE);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: layoutId
   * R.layout.activity_login gives local id 5, so the switch reaches LAYOUT_ACTIVITYLOGIN. The tag
   * must then equal "layout/activity_login_0", and an ActivityLoginBindingImpl wrapping the view
   * is returned. The method returns null for layout ids not in the lookup, throws RuntimeException
   * for a null tag, and throws IllegalArgumentException for a tag that does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0 here, which is the default value of SparseIntArray.get.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check. Any other id skips it entirely and falls through
    // to the null at the end, without reading the view at all.
    if(localizedLayoutId > 0) {
      // The tag is compared by calling equals on the constant string. A tag of another type
      // therefore never matches and leads to IllegalArgumentException rather than a
      // ClassCastException.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so the messages thrown in the cases below only
      // ever report non-null tags.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: match the one expected tag and construct that layout's
      // binding from the given component and view, or throw IllegalArgumentException naming the
      // layout and the tag received. No case falls through to the next, because each one either
      // returns or throws.
      switch(localizedLayoutId) {
        // Case labels are the local constants, so the order of the cases has no effect on which
        // one runs; it simply follows the order of the constants.
        case  LAYOUT_ACTIVITYADDEXCEPTION: {
          if ("layout/activity_add_exception_0".equals(tag)) {
            return new ActivityAddExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALWITHEXCEPTION: {
          if ("layout/activity_deal_with_exception_0".equals(tag)) {
            return new ActivityDealWithExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_with_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCEPTION: {
          if ("layout/activity_exception_0".equals(tag)) {
            return new ActivityExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCUS: {
          if ("layout/activity_locus_0".equals(tag)) {
            return new ActivityLocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDDETAIL: {
          if ("layout/activity_record_detail_0".equals(tag)) {
            return new ActivityRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPARK: {
          if ("layout/activity_search_park_0".equals(tag)) {
            return new ActivitySearchParkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_park is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPBARBASE: {
          if ("layout/activity_top_bar_base_0".equals(tag)) {
            return new ActivityTopBarBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_top_bar_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXUNCHANG: {
          if ("layout/activity_xunchang_0".equals(tag)) {
            return new ActivityXunchangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xunchang is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXUNGANG: {
          if ("layout/activity_xungang_0".equals(tag)) {
            return new ActivityXungangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xungang is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXUNGANGRECODE: {
          if ("layout/activity_xungang_recode_0".equals(tag)) {
            return new ActivityXungangRecodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xungang_recode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYUNYINGGONGGAO: {
          if ("layout/activity_yunyinggonggao_0".equals(tag)) {
            return new ActivityYunyinggonggaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yunyinggonggao is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTIPS: {
          if ("layout/dialog_common_tips_0".equals(tag)) {
            return new DialogCommonTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKAIZHA: {
          if ("layout/dialog_kaizha_0".equals(tag)) {
            return new DialogKaizhaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_kaizha is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTEXCEPTION: {
          if ("layout/dialog_report_exception_0".equals(tag)) {
            return new DialogReportExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTPAGE: {
          if ("layout/fragment_first_page_0".equals(tag)) {
            return new FragmentFirstPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQT: {
          if ("layout/fragment_qt_0".equals(tag)) {
            return new FragmentQtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRYDW: {
          if ("layout/fragment_rydw_0".equals(tag)) {
            return new FragmentRydwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rydw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYCKZ: {
          if ("layout/fragment_yckz_0".equals(tag)) {
            return new FragmentYckzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yckz is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYCSB: {
          if ("layout/fragment_ycsb_0".equals(tag)) {
            return new FragmentYcsbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ycsb is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARPARK: {
          if ("layout/item_car_park_0".equals(tag)) {
            return new ItemCarParkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_park is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECUSTOMER: {
          if ("layout/item_home_customer_0".equals(tag)) {
            return new ItemHomeCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMELEADER: {
          if ("layout/item_home_leader_0".equals(tag)) {
            return new ItemHomeLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_leader is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICTURELAYOUT: {
          if ("layout/item_picture_layout_0".equals(tag)) {
            return new ItemPictureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXUNGANG: {
          if ("layout/item_xungang_0".equals(tag)) {
            return new ItemXungangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xungang is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXUNGANGRECORD: {
          if ("layout/item_xungang_record_0".equals(tag)) {
            return new ItemXungangRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xungang_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYCKZ: {
          if ("layout/item_yckz_0".equals(tag)) {
            return new ItemYckzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_yckz is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYCSB: {
          if ("layout/item_ycsb_0".equals(tag)) {
            return new ItemYcsbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ycsb is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYYGG: {
          if ("layout/item_yygg_0".equals(tag)) {
            return new ItemYyggBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_yygg is invalid. Received: " + tag);
        }
        // This is the last local id, 34. The switch has no default branch, but every value
        // reaching it came from the lookup, which holds only ids 1 to 34.
        case  LAYOUT_VIEWPICTRUE: {
          if ("layout/view_pictrue_0".equals(tag)) {
            return new ViewPictrueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pictrue is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // known id returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for bindings spread over several root views. It returns null for a null or empty array
   * and for layouts outside the lookup. For a known layout it checks only that the first view has
   * a tag, throws if that tag is null, and otherwise also returns null, since no layout here has a
   * case on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; 0 again means the layout is not one of those
    // listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id; for example, "layout/item_yygg_0"
   * gives R.layout.item_yygg. A null tag and a tag absent from the map both give 0, so callers see
   * a single value meaning "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap lookup with a null key would just find nothing. The early return gives the same 0
    // without touching the map.
    if (tag == null) {
      return 0;
    }
    // tmpVal holds the boxed id or null. Unboxing happens only on the non-null branch, which
    // prevents a NullPointerException for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: 0 gives "_all" and 1 gives "item". Any other id is absent from
   * the SparseArray, so get returns null and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports a single dependency mapper, the base-adapters mapper from the data-binding library, in
   * a list sized for that one entry. A new list and a new mapper instance are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to variable name, read by convertBrIdToString. It is a nested class, so
   * Java fills it when convertBrIdToString first reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the "_all" entry and is kept separate from id 1, the "item" variable. Only these
      // two ids have names.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * Table from tag string to R.layout id, read by getLayoutId. Like InnerBrLookup, it is
   * initialized on first use of the nested class rather than with INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same 34 layouts as INTERNAL_LAYOUT_ID_LOOKUP. Each key must be exactly the tag
     * string that getDataBinder compares for that layout; otherwise getLayoutId and getDataBinder
     * would disagree about which tag belongs to which layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Keys take the form "layout/<layout name>_0", matching the tag checks in the switch. Values
      // are R.layout resource ids, not the local ids 1 to 34, so a result from getLayoutId can be
      // passed straight back to getDataBinder as its layoutId.
      sKeys.put("layout/activity_add_exception_0", R.layout.activity_add_exception);
      sKeys.put("layout/activity_deal_with_exception_0", R.layout.activity_deal_with_exception);
      sKeys.put("layout/activity_exception_0", R.layout.activity_exception);
      sKeys.put("layout/activity_locus_0", R.layout.activity_locus);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_record_detail_0", R.layout.activity_record_detail);
      sKeys.put("layout/activity_search_park_0", R.layout.activity_search_park);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_top_bar_base_0", R.layout.activity_top_bar_base);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_xunchang_0", R.layout.activity_xunchang);
      sKeys.put("layout/activity_xungang_0", R.layout.activity_xungang);
      sKeys.put("layout/activity_xungang_recode_0", R.layout.activity_xungang_recode);
      sKeys.put("layout/activity_yunyinggonggao_0", R.layout.activity_yunyinggonggao);
      sKeys.put("layout/dialog_common_tips_0", R.layout.dialog_common_tips);
      sKeys.put("layout/dialog_kaizha_0", R.layout.dialog_kaizha);
      sKeys.put("layout/dialog_report_exception_0", R.layout.dialog_report_exception);
      sKeys.put("layout/fragment_first_page_0", R.layout.fragment_first_page);
      sKeys.put("layout/fragment_qt_0", R.layout.fragment_qt);
      sKeys.put("layout/fragment_rydw_0", R.layout.fragment_rydw);
      sKeys.put("layout/fragment_yckz_0", R.layout.fragment_yckz);
      sKeys.put("layout/fragment_ycsb_0", R.layout.fragment_ycsb);
      sKeys.put("layout/item_car_park_0", R.layout.item_car_park);
      sKeys.put("layout/item_home_customer_0", R.layout.item_home_customer);
      sKeys.put("layout/item_home_leader_0", R.layout.item_home_leader);
      sKeys.put("layout/item_picture_layout_0", R.layout.item_picture_layout);
      sKeys.put("layout/item_xungang_0", R.layout.item_xungang);
      sKeys.put("layout/item_xungang_record_0", R.layout.item_xungang_record);
      sKeys.put("layout/item_yckz_0", R.layout.item_yckz);
      sKeys.put("layout/item_ycsb_0", R.layout.item_ycsb);
      sKeys.put("layout/item_yygg_0", R.layout.item_yygg);
      sKeys.put("layout/view_pictrue_0", R.layout.view_pictrue);
    }
  }
}
