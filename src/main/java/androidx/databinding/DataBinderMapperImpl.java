package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app module's mapper, which brings in every other module's
 * mapper through its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so code outside androidx.databinding cannot create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.branelor.app.DataBinderMapperImpl());
  }
}
