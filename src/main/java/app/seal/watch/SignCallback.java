/*
 * Declares one callback that receives a tag and a path.
 */
package app.seal.watch;

public interface SignCallback {
    void onSignResult(String tag, String path);
}
