package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; the data-binding compiler would generate it. It merges
 * the app's hand-written mapper, which brings in the library's adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding creates it. The merged mapper consults
     * each added mapper.
     */
    DataBinderMapperImpl() {
        addMapper(new com.belreria.app.DataBinderMapperImpl());
    }
}
