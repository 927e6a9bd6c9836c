package androidx.databinding;

/**
 * The runtime's entry point: DataBindingUtil creates this class by name and asks it for every
 * binding. It hands the lookups to the app's mapper, which adds the mappers of the libraries it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.quamera.business.DataBinderMapperImpl());
  }
}
