// Stand-in for androidx.databinding.DataBinderMapperImpl, the merged mapper that the data binding
// build step writes for an app (the data binding runtime and its build step are not served here).
package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app's own mapper, com.selbeto.ebsEcommerce.DataBinderMapperImpl,
 * plus the mappers it depends on (the base adapters' mapper) through collectDependencies. The app's
 * mapper is found by name, so this file builds without the app's sources.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    private static final String APP_MAPPER = "com.selbeto.ebsEcommerce.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        addMapper(appMapper());
    }

    private static DataBinderMapper appMapper() {
        try {
            return (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the app's data binding mapper " + APP_MAPPER, e);
        }
    }
}
