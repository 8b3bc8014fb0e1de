// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (AndroidX data binding
// adapters, not served): it holds no layouts, only the shared "_all" BR id.
package androidx.databinding.library.baseAdapters;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<String> BR_KEYS = new SparseArray<>(1);

    static {
        BR_KEYS.put(0, "_all");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BR_KEYS.get(id);
    }
}
