// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): implemented by FragmentActivity and Fragment.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
