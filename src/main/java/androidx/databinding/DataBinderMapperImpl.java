/*
 * Its constructor adds the app package's own mapper, so layout-to-binding lookups go on to it.
 */
package androidx.databinding;

/** DataBindingUtil instantiates this class; normally generated, it hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.britetro.myhdone.DataBinderMapperImpl());
    }
}
