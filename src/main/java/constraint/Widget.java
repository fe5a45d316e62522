package constraint;

/** A widget's box, its anchors and how each dimension is resolved (index 0 horizontal). */
public class Widget {
    public final int[] dimensionBehaviors = new int[2];
    public final Anchor left = new Anchor();
    public final Anchor top = new Anchor();
    public final Anchor right = new Anchor();
    public final Anchor bottom = new Anchor();
    public final Anchor baseline = new Anchor();
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
}
