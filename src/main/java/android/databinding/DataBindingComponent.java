package android.databinding;

/**
 * The component that the data-binding library and every binding class take. It has no members:
 * all binding adapters of the app are static functions.
 */
public interface DataBindingComponent {
}
