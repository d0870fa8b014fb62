package androidx.databinding;

/**
 * The mapper DataBindingUtil finds the bindings through, which the data-binding compiler
 * generates for an app: the app's own mapper and, through it, those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jallenia.walke.DataBinderMapperImpl());
    }
}
