package app.sign.model.identity;

/**
 * Declares no members, so any instance of it carries no state.
 */
public class IdentityPlaceholder {
}
