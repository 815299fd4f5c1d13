package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: it hands layout ids to the app's own mapper,
 * which in turn lists the base adapters mapper as a dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valvivik.android.DataBinderMapperImpl());
  }
}
