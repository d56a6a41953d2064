// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (not served): the callback LiveData delivers values to.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
