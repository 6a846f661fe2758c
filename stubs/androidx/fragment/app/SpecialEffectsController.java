// Stand-in for androidx.fragment's special-effects controller; its operation is only printed.
package androidx.fragment.app;

public class SpecialEffectsController {
    public static class Operation {
    }
}
