/*
 * Finds the binding for a layout, the layout id for a tag, and the name of a BR id by asking a
 * chain of mappers. A plain instance starts from a one-element list holding a
 * DataBinderMapperImpl, built on first use. Mappers are asked in order. When a mapper answers
 * nothing (null, or 0 for ids), its own dependency list is searched the same way before the next
 * mapper in the list, and the first answer found ends the search.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * The mapper the runtime's DataBindingUtil creates with new DataBinderMapper() (normally generated
 * by the data binding compiler). A plain instance asks the app's DataBinderMapperImpl and then,
 * depth first, the mappers its collectDependencies() returns; subclasses override every lookup.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 16;

    private List<DataBinderMapper> mappers;

    /**
     * Created on the first lookup and reused afterwards, so every later query walks the same
     * single-mapper list.
     */
    private List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = Collections.singletonList(new com.drarivan.operation.DataBinderMapperImpl());
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return getDataBinder(mappers(), component, new View[]{view}, layoutId, false);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder(mappers(), component, views, layoutId, true);
    }

    /**
     * Example: the list is [A], A returns null and A's dependencies are [B, C]; B returns a
     * binding, so that binding is returned and C is never asked. The array flag selects the View[]
     * overload, or the single-view overload called with views[0].
     */
    private static ViewDataBinding getDataBinder(List<DataBinderMapper> list, DataBindingComponent component,
                                                 View[] views, int layoutId, boolean array) {
        for (DataBinderMapper m : list) {
            ViewDataBinding b = array ? m.getDataBinder(component, views, layoutId)
                    : m.getDataBinder(component, views[0], layoutId);
            if (b == null) b = getDataBinder(m.collectDependencies(), component, views, layoutId, array);
            if (b != null) return b;
        }
        return null;
    }

    public int getLayoutId(String tag) {
        return getLayoutId(mappers(), tag);
    }

    private static int getLayoutId(List<DataBinderMapper> list, String tag) {
        for (DataBinderMapper m : list) {
            int id = m.getLayoutId(tag);
            // Zero means not found here, so a layout id of 0 can never be reported as a match.
            if (id == 0) id = getLayoutId(m.collectDependencies(), tag);
            if (id != 0) return id;
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        return convertBrIdToString(mappers(), id);
    }

    private static String convertBrIdToString(List<DataBinderMapper> list, int id) {
        for (DataBinderMapper m : list) {
            String s = m.convertBrIdToString(id);
            if (s == null) s = convertBrIdToString(m.collectDependencies(), id);
            if (s != null) return s;
        }
        return null;
    }

    /**
     * Empty here, so the recursion stops at any mapper that does not override this method.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
