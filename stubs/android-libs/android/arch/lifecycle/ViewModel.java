// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): only the members the support library calls.
package android.arch.lifecycle;

public abstract class ViewModel {
    /** Called once when the owning ViewModelStore is cleared (or this model is replaced in it). */
    protected void onCleared() {
    }
}
