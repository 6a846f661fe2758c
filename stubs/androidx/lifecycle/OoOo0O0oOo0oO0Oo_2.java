// Stand-in for androidx.lifecycle's ViewModel base, which no registry here serves.
package androidx.lifecycle;

public class OoOo0O0oOo0oO0Oo_2 {
}
