// Stand-in for androidx.fragment's ViewModel of retained fragment state.
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

public class FragmentManagerViewModel extends ViewModel {
    public final boolean stateAutomaticallyRetained;

    public FragmentManagerViewModel(boolean stateAutomaticallyRetained) {
        this.stateAutomaticallyRetained = stateAutomaticallyRetained;
    }
}
