/*
 * getTypes returns the stored list itself, not a copy.
 */
package app.sign.util;

import java.util.List;

/**
 * The seal types offered by /api/v1/seal/types.
 */
public class SealTypes {
    public List<String> types;

    public List<String> getTypes() {
        return types;
    }
}
