// Stand-in for androidx.fragment's special-effects operation; it is only printed.
package androidx.fragment.app;

public class oOo0oOoOoO0o0O0O_2 {
}
