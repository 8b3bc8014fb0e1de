// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding compiler writes for
// the app (no annotation processing here): the app's mapper, which brings in the loyalty and
// country-picker mappers as its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper("com.sydevan.me.DataBinderMapperImpl");
    }
}
