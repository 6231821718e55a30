package app.sign.util;

/**
 * Declares no members, so any instance of it carries no state.
 */
public class Placeholder {
}
