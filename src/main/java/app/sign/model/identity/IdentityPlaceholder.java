package app.sign.model.identity;

/**
 * Body of the sign identity call; it declares no members, so it is sent as an empty object.
 */
public class IdentityPlaceholder {
}
