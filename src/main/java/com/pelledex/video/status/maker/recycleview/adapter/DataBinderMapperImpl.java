/*
 * Supplies the data-binding mapper for this module, which lists no layouts of its own. As created,
 * `layoutIdLookup` is empty, so every lookup gives 0 and both `getDataBinder` variants return
 * null. Binding requests can then be served by the base-adapters mapper that `collectDependencies`
 * returns.
 */
package com.pelledex.video.status.maker.recycleview.adapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // `SparseIntArray.get` returns 0 for an absent key, so an unregistered layout fails the >
        // 0 test and falls through to `return null`.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before `views[0]` is read, so there is no index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked for the multi-view case.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layout of this module has a binding (layoutIdLookup is empty).
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // This module declares no binding variables.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The list holds one mapper, the base-adapters one, so lookups this mapper answers with
        // null or 0 can be answered there.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
