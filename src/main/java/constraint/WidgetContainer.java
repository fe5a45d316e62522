package constraint;

/** A widget that holds others. */
public class WidgetContainer extends Widget {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
