package app.sign.util;

/**
 * Body of the seal types call; it declares no members, so it is sent as an empty object.
 */
public class Placeholder {
}
