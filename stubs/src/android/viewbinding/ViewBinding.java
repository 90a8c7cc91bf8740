/*
 * Stand-in for android.viewbinding.ViewBinding, the one-method interface that the data binding
 * library 9.5.0's ViewDataBinding implements; no artifact served here contains it (the
 * androidx viewbinding artifact has another package).
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
