// Stand-in for androidx.fragment's FragmentManager: its parent, host and callback dispatcher.
package androidx.fragment.app;

import app.media.codec.CodecWrapper;

public class FragmentManager {
    public Fragment mParent;
    public final CodecWrapper mLifecycleCallbacksDispatcher = new CodecWrapper(this);
    public FragmentHost mHost;
}
