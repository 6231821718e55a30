package app.bezier;

/**
 * Receiver of the path a {@link PathBuilder} builds.
 */
public class PathTarget {
}
