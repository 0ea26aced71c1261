package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app module's mapper (com.dalvario.vivi, looked up by name
 * when a layout is first asked for) and the io.common module's; each adds its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.common.DataBinderMapperImpl());
        addMapper("com.dalvario.vivi");
    }
}
