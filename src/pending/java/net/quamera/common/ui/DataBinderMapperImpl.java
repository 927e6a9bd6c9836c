/*
 * A data binding mapper for this module that knows exactly one layout, view_action_button.
 * getDataBinder turns a framework layout id into a local key through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then requires the root view's tag to match the expected layout tag before building a
 * ViewActionButtonBindingImpl. Unknown layouts yield null. getLayoutId and convertBrIdToString do
 * reverse lookups through the two inner tables. collectDependencies adds the base adapters mapper.
 */
package net.quamera.common.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamera.common.ui.databinding.ViewActionButtonBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys must be positive, because SparseIntArray.get returns 0 for an id it does not hold.
   */
  private static final int LAYOUT_VIEWACTIONBUTTON = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quamera.common.ui.R.layout.view_action_button, LAYOUT_VIEWACTIONBUTTON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 here means the layout is not one of this module's, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWACTIONBUTTON: {
          // The tag must equal the "_0" variant exactly; any other tag throws
          // IllegalArgumentException.
          if ("layout/view_action_button_0".equals(tag)) {
            return new ViewActionButtonBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_action_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWACTIONBUTTON: {
          if ("layout/view_action_button_0".equals(tag)) {
            return new ViewActionButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_action_button is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 return null, because SparseArray.get defaults to null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/view_action_button_0", net.quamera.common.ui.R.layout.view_action_button);
    }
  }
}
