package emojiedit;

import android.text.Editable;

/**
 * Editable.Factory subclass with a static singleton slot, a lock object and a watcher class field.
 */
public class EmojiEditableMaker extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile EmojiEditableMaker instance;
    public static Class watcherClass;
}
