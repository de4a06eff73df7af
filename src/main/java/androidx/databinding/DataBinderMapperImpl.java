package androidx.databinding;

/**
 * The data-binding compiler writes this class for the app: DataBindingUtil loads it by this name,
 * and it hands every lookup on to the app's own mapper (which adds the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dordatec.gulfstream.DataBinderMapperImpl());
    }
}
