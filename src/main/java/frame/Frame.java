package frame;

/** One frame of an animated value. */
public interface Frame {
    boolean isConstant();
}
