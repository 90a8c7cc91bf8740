package android.databinding;

// The app's binding component. Every @BindingAdapter of the app is static, so it has no getters.
public interface DataBindingComponent {
}
