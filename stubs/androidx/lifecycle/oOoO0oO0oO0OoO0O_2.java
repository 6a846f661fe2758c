// Stand-in for androidx.lifecycle's ViewModel factory.
package androidx.lifecycle;

import viewmodel.ModelExtras;

public interface oOoO0oO0oO0OoO0O_2 {
    OoOo0O0oOo0oO0Oo_2 oOoOoOoOoOoOoO0o(Class cls);

    OoOo0O0oOo0oO0Oo_2 OoOoOo0O0Oo0o0oO(Class cls, ModelExtras extras);
}
