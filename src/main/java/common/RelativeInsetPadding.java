package common;

/**
 * Four mutable padding values that use start and end rather than left and right.
 */
public class RelativeInsetPadding {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
