package android.databinding;

/**
 * Stands in for DynamicUtil of later data-binding libraries, which the served 1.3.1 lacks: the
 * generated bindings unbox nullable variables through it, a null giving the type's default.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
