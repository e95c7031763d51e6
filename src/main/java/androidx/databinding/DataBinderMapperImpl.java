/*
 * Merges a single mapper, the app's own, so every layout lookup is delegated to it.
 */
package androidx.databinding;

/**
 * The merged mapper the data binding runtime looks up by name; it serves the app's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.binding.DataBinderMapperImpl());
  }
}
