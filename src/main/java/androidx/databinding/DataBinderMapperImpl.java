package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands the app's layouts to the app's own mapper (which in
 * turn adds the base adapters' mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talrafen.estore.DataBinderMapperImpl());
  }
}
