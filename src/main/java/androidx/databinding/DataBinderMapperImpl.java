package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data-binding compiler would generate it.
 * It hands on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every lookup is answered by the app's mapper added here.
        addMapper(new gyjf.lsfjnsh.eedhfraaa.DataBinderMapperImpl());
    }
}
