/*
 * Holds a StringBuilder buffer and a PathTarget reference, with no methods.
 */
package app.bezier;

public final class PathBuilder {

    public final StringBuilder buffer = new StringBuilder();

    public PathTarget target;
}
