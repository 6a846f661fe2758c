/*
 * An android.graphics.Path subclass that adds no members of its own.
 */
package app.media;

import android.graphics.Path;

public class EdgePath extends Path {
}
